// Stand-in for the BadgeView library's QBadgeView (not served by any registry): keeps the number
// bound to a target view and shows it as the view's content description (drawing is not rebuilt).
package q.rorbin.badgeview;

import android.content.Context;
import android.view.View;

public class QBadgeView extends View implements Badge {
    private View target;
    private int number;

    public QBadgeView(Context context) {
        super(context);
    }

    public Badge bindTarget(View target) {
        this.target = target;
        return this;
    }

    @Override
    public Badge setBadgeNumber(int number) {
        this.number = number;
        if (target != null) {
            target.setContentDescription(number > 0 ? String.valueOf(number) : null);
        }
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return number;
    }
}
