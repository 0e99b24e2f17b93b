/*
 * Makes a span of text clickable; a tap opens the policy address, held in a string resource, in
 * whichever app handles a VIEW intent. The main activity supplies the string and the other
 * activity starts the intent.
 */
package app.player;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import com.pritelio.commonplayercode.MainActivity;
import com.pritelio.slowmotionplayer.R;

import util.Checks;

public final class PolicyLinkSpan extends ClickableSpan {
    public final Activity context;
    public final MainActivity activity;

    public PolicyLinkSpan(MainActivity activity, Activity context) {
        super();
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        Checks.checkParameter(widget, "widget");

        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(activity.getString(R.string.policyUrl)));

        this.context.startActivity(intent);
    }
}
