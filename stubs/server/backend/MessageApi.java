package backend;

/** Backend paths for customer service, groups, feedback. */
final class MessageApi {
	static void register(final StubServer s) {
	}
}
