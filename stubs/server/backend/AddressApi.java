package backend;

/** Backend paths for each user's shipping addresses. */
final class AddressApi {
	static void register(final StubServer s) {
	}
}
