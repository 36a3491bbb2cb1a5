package backend;

/** Backend paths for recipes, master chefs, forum, headlines. */
final class ContentApi {
	static void register(final StubServer s) {
	}
}
