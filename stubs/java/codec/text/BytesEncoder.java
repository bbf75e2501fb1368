// Stand-in for codec.text.BytesEncoder (named in Base64Util): standard Base64 with padding, no line breaks.
package codec.text;

import android.util.Base64;

public class BytesEncoder {
    public String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
