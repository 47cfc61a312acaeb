// Stand-in for the BadgeView library's Badge (not served by any registry): the calls this app makes.
package q.rorbin.badgeview;

public interface Badge {
    Badge setBadgeNumber(int number);

    int getBadgeNumber();
}
