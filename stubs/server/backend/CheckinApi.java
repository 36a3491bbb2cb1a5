package backend;

/** Backend paths for check-in, direct sales and distribution, ranking, invitation. */
final class CheckinApi {
	static void register(final StubServer s) {
	}
}
