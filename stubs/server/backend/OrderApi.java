package backend;

/** Backend paths for orders, payment, after-sales, purchase assistant. */
final class OrderApi {
	static void register(final StubServer s) {
	}
}
