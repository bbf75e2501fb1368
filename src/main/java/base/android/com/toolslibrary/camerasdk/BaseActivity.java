/*
 * Base for the camera screens: onCreate stores the activity as its own context and locks portrait
 * orientation. The two helpers look up action-bar views by resource name through MResource and
 * cache each view on first use. Both depend on that stored context, so call them only after
 * onCreate and after a layout containing those views has been set.
 */
package base.android.com.toolslibrary.camerasdk;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.muzhi.camerasdk.library.utils.MResource;

public abstract class BaseActivity extends FragmentActivity {
    protected TextView titleView;
    protected TextView backButton;
    protected Context activity;

    public void setTitleText(String text) {
        if (titleView == null) {
            titleView = (TextView) findViewById(MResource.getIdRes(activity, "camerasdk_actionbar_title"));
        }
        titleView.setText(text);
    }

    public void initBackButton() {
        if (backButton == null) {
            backButton = (TextView) findViewById(MResource.getIdRes(activity, "camerasdk_btn_back"));
        }
        backButton.setVisibility(View.VISIBLE);
        // Clicking back just finishes this activity; each call to this method replaces the
        // listener.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
