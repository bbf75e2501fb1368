// Stand-in for TalkingData's TDAccount: only the account types the app reports with; holds no data.
package com.tendcloud.tenddata;

public class TDAccount {

    public enum AccountType {
        REGISTERED, QQ, WEIXIN
    }
}
