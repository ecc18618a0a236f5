package net.dalterel.pstemp.framework;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;

import net.dalterel.pstemp.activities.PlayActivity;
import net.dalterel.pstemp.contents.ConstChild;

/**
 * Puts one answer button per answer into the play screen. Each button's tag is its answer index
 * and a tap hands it to TestController.next; after the last question btnFinish opens the result
 * screen with the config.
 */
public class ButtonGenerator {
	private Activity act;
	private LinearLayout buttons_lay;
	private Config config;
	private TestController ctrl;
	private int ans_num;
	private int delay;
	private String anim_type = "";
	private float from_alpha;

	public ButtonGenerator(Activity act, LinearLayout buttons_lay, Config config) {
		this.act = act;
		this.buttons_lay = buttons_lay;
		this.config = config;
	}

	public void render(ArrayList<String> answers) {
		buttons_lay.removeAllViews();
		int height = (int) getButtonHeight();
		for (int i = 0; i < answers.size(); i++) {
			Button btn = new Button(act);
			btn.setText(answers.get(i));
			// The tag carries the answer's index, so a tap can tell TestController.next which
			// answer was chosen.
			btn.setTag(i);
			btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// ctrl is set only through setCtrl, so it must be set before any button can be
					// tapped.
					ctrl.next(v);
				}
			});
			buttons_lay.addView(btn, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height));
			// Buttons fade in one after another, delay ms apart.
			if ("alpha".equals(anim_type)) {
				AlphaAnimation anim = new AlphaAnimation(from_alpha, 1.0f);
				anim.setDuration(delay);
				// The offset grows with the index. With delay 300, the third button (i = 2) starts
				// at 600 ms and is fully shown at 900 ms. The cast to long keeps delay * i from
				// overflowing int.
				anim.setStartOffset((long) delay * i);
				btn.startAnimation(anim);
			}
		}
	}

	public float getButtonHeight() {
		// This only works when act is a PlayActivity, and ans_num must be set before render calls
		// it.
		return ((PlayActivity) act).getButtonHeight(ans_num);
	}

	public void btnFinish() {
		Intent intent = new Intent(act, ConstChild.RESULT_CLASS);
		intent.putExtra("config", config);
		act.startActivity(intent);
		// Finishing the play screen means back from the result does not return to the last
		// question.
		act.finish();
	}

	public void setCtrl(TestController ctrl) {
		this.ctrl = ctrl;
	}

	public void setAns_num(int ans_num) {
		this.ans_num = ans_num;
	}

	public void setDelay(int delay) {
		this.delay = delay;
	}

	public void setAnim_type(String anim_type) {
		this.anim_type = anim_type;
	}

	public void setFrom_alpha(float from_alpha) {
		this.from_alpha = from_alpha;
	}
}
