// Stand-in for AppCompat's AppCompatColorStateListInflater: hands on to the framework's inflater.
package android.support.v7.content.res;

import android.content.res.ColorStateList;
import android.content.res.Resources;

import org.xmlpull.v1.XmlPullParser;

final class AppCompatColorStateListInflater {

    private AppCompatColorStateListInflater() {
    }

    static ColorStateList createFromXml(Resources r, XmlPullParser parser, Resources.Theme theme) throws Exception {
        // AppCompat's own parser also reads app:alpha; the framework's does not.
        return ColorStateList.createFromXml(r, parser, theme);
    }
}
