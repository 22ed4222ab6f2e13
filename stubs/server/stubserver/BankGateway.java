/* Stand-in for the bank's quick-pay gateway behind a recharge (an outside billing service), written
 * for this build: it takes no money from anyone. Every charge answers unpaid, unless a test's own
 * call BankGateway.answerPaid(true) told it to answer paid. */
package stubserver;

public class BankGateway {
    private static volatile boolean paid;

    private BankGateway() {
    }

    /* for tests only: makes the following charges answer paid (true) or unpaid (false) */
    public static void answerPaid(boolean answer) {
        paid = answer;
    }

    /* charges the card for the money (cents); true = paid */
    static boolean charge(String cardTop, String cardLast, long money) {
        return paid;
    }
}
