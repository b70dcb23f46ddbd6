/*
 * Checks how encryptPhoneNumber masks numbers.
 */
package com.torrolix.weidou.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PhoneNumberEncryptorTest {

    @Test
    public void keepsCountryCodeAndLastFourDigits() {
        // The +33 prefix and the spaces stay; every other digit except the last four becomes *.
        assertEquals("+33 * ** ** 56 78", PhoneNumberEncryptor.encryptPhoneNumber("+33 6 12 34 56 78"));
        assertEquals("******3456", PhoneNumberEncryptor.encryptPhoneNumber("7911123456"));
        // A four-digit number comes back unchanged.
        assertEquals("1234", PhoneNumberEncryptor.encryptPhoneNumber("1234"));
    }
}
