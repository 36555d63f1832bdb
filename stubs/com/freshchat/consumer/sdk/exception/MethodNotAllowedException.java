// Stand-in for Freshchat's error for a call not allowed in the SDK's state.
package com.freshchat.consumer.sdk.exception;

public class MethodNotAllowedException extends Exception {
}
