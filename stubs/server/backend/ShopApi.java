package backend;

/** Backend paths for catalogue, search, product detail, cart and favourites. */
final class ShopApi {
	static void register(final StubServer s) {
	}
}
