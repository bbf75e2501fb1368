// Stand-in for pldroid's IMediaController: what a playback controller needs to be attached to a PLVideoView.
package com.pili.pldroid.player;

import android.view.View;
import android.widget.MediaController;

public interface IMediaController {

    void setMediaPlayer(MediaController.MediaPlayerControl player);

    void setAnchorView(View anchor);

    void hide();
}
