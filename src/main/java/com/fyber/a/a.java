package com.fyber.a;

import android.support.annotation.NonNull;

import com.fyber.Fyber;
import com.fyber.requesters.RequestError;
import com.fyber.utils.StringUtils;

/**
 * Holds the app id, user id and security token used by the Fyber SDK
 *
 */
public final class a {

	/**
	 * b is the app id, c the user id and d the security token. Only c can change after
	 * construction.
	 */
	private final String b;
	private String c;
	private final String d;

	/**
	 * Creates the Fyber credentials from a builder.
	 * 
	 * @param builder
	 */
    private a(a_2 builder) {
        // Copies the builder's current values, so later builder calls do not affect this instance.
        b = builder.a;
        c = builder.b;
        d = builder.c;
    }

    private a(final String appId, final String userId) {
        this.b = appId;
        this.c = userId;
        // The two-argument form always leaves the token null.
        this.d = null;
    }

    /**
     * The credentials representing no valid credentials
     */
	public static a a_3 = new a("", "");

	/**
	 * @return The app id
	 */
	public final String a() {
		return b;
	}

	/**
	 * @return The user id
	 */
	public final String b() {
		return c;
	}

    /**
     * Sets the user id
     *
     * @param userId new user id
     */
     public final void a(@NonNull final String userId) {
         // The argument is checked before the SDK state, so a null or empty id fails with
         // IllegalArgumentException even when the SDK is not started.
         if (StringUtils.nullOrEmpty(userId)) {
             throw new IllegalArgumentException("Invalid userId");
         }

         if (!Fyber.getConfigs().f()) {
             throw new IllegalStateException(RequestError.SDK_NOT_STARTED.getDescription());
         }

         this.c = userId;
     }

	/**
	 * @return The security token
	 */
	public final String c() {
		return d;
	}

	/**
	 * Validates a security token
	 * @param securityToken
	 * @return true in case the security token is longer than 16 characters
	 */
	public static boolean b(String securityToken) {
		// Needs 17 or more characters: a 16-character token gives false, a 17-character one true.
		return StringUtils.notNullNorEmpty(securityToken) && securityToken.length() > 16;
	}

	@Override
	public final String toString() {
		// A null or empty user id or token prints as "N/A"; the app id prints as stored.
		return String.format("AppId - %s\nUserId - %s\nSecurityToken - %s",
                b,
				StringUtils.notNullNorEmpty(c) ? c : "N/A",
				StringUtils.notNullNorEmpty(d) ? d : "N/A");
	}

    public static final class a_2 {

        private String a;
        private String b;
        private String c;

        /**
         * Creates the credentials builder
         *
         * @param appId the application id
         */
        public a_2(@NonNull final String appId) {
            // The app id and token are trimmed; the user id is stored exactly as given.
            this.a = StringUtils.trim(appId);
        }

        /**
         * The appId
         *
         * @param appId the application id
         * @return returns this from chaining
         */
        public final a_2 a(final String appId) {
            this.a = StringUtils.trim(appId);
            return this;
        }

        /**
         * The userId
         *
         * @param userId the user id
         * @return returns this from chaining
         */
        public final a_2 b(final String userId) {
            this.b = userId;
            return this;
        }

        /**
         * The security token
         *
         * @param securityToken the security token
         * @return returns this from chaining
         */
        public final a_2 c(final String securityToken) {
            this.c = StringUtils.trim(securityToken);
            return this;
        }

        /**
         * Each call builds a new independent instance from the current fields.
         */
        public final a a() {
            return new a(this);
        }
    }
}
