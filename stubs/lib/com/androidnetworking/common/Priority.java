/* Stand-in (see AndroidNetworking): a request's priority, kept but not used to order requests. */
package com.androidnetworking.common;

public enum Priority {
    MEDIUM
}
