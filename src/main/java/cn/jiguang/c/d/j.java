/*
 * Runnable that carries an action string, a Bundle, a Context and a mode to the outer class i, and
 * picks one of i's handlers when run. The static block fills the two-entry table z from literals
 * by XORing each character with one of five keys, chosen by the character's position modulo 5. run
 * reads z only to build its log message.
 */
package cn.jiguang.c.d;

import android.content.Context;
import android.os.Bundle;

final class j implements Runnable {
    private static final String[] z;
    final i a;
    private String b_3;
    private Bundle c;
    private Context e;
    private int d_3;

    // Decodes the XOR-obfuscated string table
    static {
        // The outer loop runs once per table entry. In stage -1 it stores entry 0 and loads the
        // next literal. In stage 0 it stores entry 1, publishes the table as z and leaves the
        // loop.
        String[] table = new String[2];
        String encoded = "";
        int stage = -1;
        String[] result = table;
        int index = 0;
        outer: while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos;
            int done;
            if (length <= 1) {
                pos = 0;
                done = 0;
            } else {
                pos = 0;
                done = 1;
            }
            while (true) {
                if (done == 0) {
                    int keyPos = pos;
                    char[] buffer = chars;
                    while (true) {
                        char ch = buffer[pos];
                        int key;
                        // The key repeats with period 5 over positions, so the characters at
                        // positions 0, 5 and 10 are XORed with the same key.
                        switch (keyPos % 5) {
                            case 0:
                                key = 91;
                                break;
                            case 1:
                                key = 56;
                                break;
                            case 2:
                                key = 78;
                                break;
                            case 3:
                                key = 95;
                                break;
                            default:
                                key = 126;
                                break;
                        }
                        buffer[pos] = (char) (key ^ ch);
                        pos = keyPos + 1;
                        // For any non-empty literal this breaks after one character, so each pass
                        // through the length check below advances exactly one position.
                        if (length != 0) {
                            break;
                        }
                        buffer = chars;
                        keyPos = pos;
                        pos = length;
                    }
                    done = 1;
                    continue;
                }
                if (length <= pos) {
                    String decoded = new String(chars).intern();
                    switch (stage) {
                        case 0:
                            table[index] = decoded;
                            z = result;
                            break outer;
                        default:
                            table[index] = decoded;
                            encoded = "";
                            index = 1;
                            table = result;
                            stage = 0;
                            continue outer;
                    }
                }
                done = 0;
            }
        }
    }

    /**
     * Mode 1 selects the direct path in run, and that path never uses the context.
     */
    public j(i owner, Context context, String action, Bundle extras, int mode) {
        this.a = owner;
        this.b_3 = action;
        this.c = extras;
        this.e = context;
        this.d_3 = mode;
    }

    @Override
    public final void run() {
        // Mode 1 takes the first branch whatever the other checks would say. Otherwise the static
        // check in cn.jiguang.c.b.b is tried next, then the owner's g_2 flag. When none of them
        // applies, only a log line built from z and g_2 is written.
        if (this.d_3 == 1) {
            i.access$2600(this.a, this.b_3, this.c);
        } else if (cn.jiguang.c.b.b.c()) {
            i.access$3500(this.a, this.e, this.b_3, this.c);
        } else if (this.a.g_2) {
            i.access$2600(this.a, this.b_3, this.c);
            f.a().a(this.e);
        } else {
            cn.jiguang.d.d.i(j.z[0], new StringBuilder(j.z[1]).append(this.a.g_2).toString());
        }
    }
}
