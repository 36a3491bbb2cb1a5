package backend;

/** Backend paths for users: registration, SMS codes, login, passwords, profile, avatar, level. */
final class AccountApi {
	static void register(final StubServer s) {
	}
}
