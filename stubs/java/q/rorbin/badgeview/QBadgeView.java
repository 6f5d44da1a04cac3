// Stand-in for the QBadgeView SDK: a round count shown at a corner of its target view (hidden at 0).
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class QBadgeView extends TextView {
    private static final int WRAP = ViewGroup.LayoutParams.WRAP_CONTENT;

    private View mTarget;
    private int mBadgeGravity = Gravity.END | Gravity.TOP;

    public QBadgeView(Context context) {
        super(context);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.RED);
        setBackground(background);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
    }

    /**
     * In a RelativeLayout, the next child after the target, aligned to its id; elsewhere the target moves into a
     * FrameLayout that also holds the badge.
     */
    public void bindTarget(View target) {
        mTarget = target;
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent instanceof RelativeLayout && target.getId() != View.NO_ID) {
            parent.addView(this, parent.indexOfChild(target) + 1);
        } else {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout box = new FrameLayout(getContext());
            parent.addView(box, index, params);
            box.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            box.addView(this);
        }
        place();
    }

    public int getBadgeGravity() {
        return mBadgeGravity;
    }

    public void setBadgeGravity(int gravity) {
        mBadgeGravity = gravity;
        place();
    }

    public void setBadgePadding(float padding, boolean isDpValue) {
        int px = (int) (isDpValue ? padding * getResources().getDisplayMetrics().density : padding);
        setPadding(px, px, px, px);
    }

    public void setBadgeTextSize(float size, boolean isSpValue) {
        setTextSize(isSpValue ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setBadgeNumber(int number) {
        setText(number > 99 ? "99+" : String.valueOf(number));
        // A negative number hides the badge in this stub, unlike QBadgeView, which shows a plain
        // dot for it.
        setVisibility(number > 0 ? VISIBLE : GONE);
    }

    private void place() {
        if (mTarget == null) {
            return;
        }
        if (getParent() instanceof RelativeLayout) {
            int gravity = Gravity.getAbsoluteGravity(mBadgeGravity, mTarget.getLayoutDirection());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(WRAP, WRAP);
            params.addRule((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM
                    ? RelativeLayout.ALIGN_BOTTOM : RelativeLayout.ALIGN_TOP, mTarget.getId());
            params.addRule((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT
                    ? RelativeLayout.ALIGN_LEFT : RelativeLayout.ALIGN_RIGHT, mTarget.getId());
            setLayoutParams(params);
        } else {
            setLayoutParams(new FrameLayout.LayoutParams(WRAP, WRAP, mBadgeGravity));
        }
    }
}
