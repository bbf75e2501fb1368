// Stand-in for iflytek's InitListener: told the result code of engine set-up (0 means success).
package com.iflytek.cloud;

public interface InitListener {

    void onInit(int code);
}
