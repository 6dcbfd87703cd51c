/* Stand-in for the Facebook SDK's profile (see AccessToken). */
package com.facebook;

public final class Profile {

    private static Profile current;

    private final String id;
    private final String name;

    public Profile(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public static Profile getCurrentProfile() {
        return current;
    }

    public static void setCurrentProfile(Profile profile) {
        current = profile;
    }

    /** The profile belongs to the current token's user; without a token there is none. */
    public static void fetchProfileForCurrentAccessToken() {
        AccessToken token = AccessToken.getCurrentAccessToken();
        if (token == null) {
            current = null;
        } else if (current == null || !current.id.equals(token.getUserId())) {
            current = new Profile(token.getUserId(), "Player " + token.getUserId());
        }
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
