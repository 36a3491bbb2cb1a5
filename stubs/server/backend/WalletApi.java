package backend;

/** Backend paths for balance, coins, points, coupons, display points, check-in, distribution, ranking. */
final class WalletApi {
	static void register(final StubServer s) {
	}
}
