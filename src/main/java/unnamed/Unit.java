/*
 * Position and hit points; hit skips misses, floors hp at zero and sets hitTimer to 10 on a
 * critical hit, 5 otherwise.
 */
package unnamed;

public class Unit {
    public int x;
    public int y;
    public int hp = 1;
    public int hitTimer;

    public void hit(int damage, double knockBack, boolean critical, boolean missed) {
        if (missed) {
            return;
        }
        hp -= damage;
        if (hp < 0) {
            hp = 0;
        }
        hitTimer = critical ? 10 : 5;
    }
}
