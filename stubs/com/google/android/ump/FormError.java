// Stand-in for the User Messaging Platform's form error (not served by any registry).
package com.google.android.ump;

public class FormError {
    private FormError() {}
}
