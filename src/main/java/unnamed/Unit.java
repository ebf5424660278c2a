// A target that a map actor's attack hits: its position and its life.
package unnamed;

public class Unit {
    public int x;
    public int y;
    public int hp = 1;
    // ticks left of the flash after a hit
    public int hitTimer;

    // takes a hit of `damage` life points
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
