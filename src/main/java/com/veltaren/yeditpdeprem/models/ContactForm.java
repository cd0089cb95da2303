/*
 * Carries four strings from the contact form to the server. Gson writes each private field under
 * its capitalised key, so name becomes Name. The constructor sets all four, and nothing in this
 * class reads them back.
 */
package com.veltaren.yeditpdeprem.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson body of a message sent from the contact form.
 */
public class ContactForm {

    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("Subject")
    @Expose
    private String subject;
    @SerializedName("Message")
    @Expose
    private String message;

    public ContactForm(String name, String email, String subject, String message) {
        this.name = name;
        this.email = email;
        this.subject = subject;
        this.message = message;
    }
}
