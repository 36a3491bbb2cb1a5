package backend;

/** Backend paths for the main screen: home tab, categories tab, version check. */
final class HomeApi {
	static void register(final StubServer s) {
	}
}
