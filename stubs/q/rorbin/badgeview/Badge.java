/*
 * Stand-in for the BadgeView library (q.rorbin.badgeview), which is not served: the members this
 * app calls.
 */
package q.rorbin.badgeview;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface Badge {

    Badge setBadgeNumber(int number);

    Badge setBadgeText(String text);

    Badge setBadgeBackground(Drawable drawable);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge setBadgeGravity(int gravity);

    Badge bindTarget(View target);
}
