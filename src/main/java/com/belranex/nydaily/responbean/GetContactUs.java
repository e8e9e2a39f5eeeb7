/*
 * Contact page content, holding the text, phone, email and postal address as strings from the
 * reply.
 */
package com.belranex.nydaily.responbean;

import java.io.Serializable;

//    get.contact.us 联系我们
public class GetContactUs implements Serializable {
    private static final long serialVersionUID = 1L;
    public String title;
    public String content;
    public String tel;
    public String email;
    public String address;
}
