package com.selroria.tools;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * Picks a phone number from the contacts app and reads back its name and number.
 */
public class ContactsUtils {

    /**
     * Opens the contacts app to pick one phone number; the answer comes to the activity's
     * onActivityResult with requestCode, its data Uri naming the picked number.
     */
    public void startContacts(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Reads the contact at uri (a picked phone number, or a picked contact, whose first number is
     * taken). Returns {name, number}; an entry that can't be read is null.
     */
    public String[] getPhoneContacts(Activity activity, Uri uri) {
        // Both entries start null. A null uri returns {null, null}.
        String[] contact = new String[2];
        if (uri == null) {
            return contact;
        }
        ContentResolver resolver = activity.getContentResolver();
        Cursor cursor = null;
        try {
            // A picked contact's row holds no number. Its id and name are read first, then its
            // numbers are looked up by CONTACT_ID. With no sort order, which number is "first" is
            // up to the provider.
            if (isContactUri(uri)) {
                cursor = resolver.query(uri, new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    String id = cursor.getString(0);
                    contact[0] = cursor.getString(1);
                    // Closed here because the variable is reassigned next. The finally block only
                    // sees the last cursor.
                    cursor.close();
                    cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{id}, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        contact[1] = cursor.getString(0);
                    }
                }
            } else {
                cursor = resolver.query(uri, new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    contact[0] = cursor.getString(0);
                    contact[1] = cursor.getString(1);
                }
            }
        } catch (RuntimeException e) {
            // No permission, or a Uri of another provider: nothing is read.
            e.printStackTrace();
        } finally {
            // Covers a first cursor left open when moveToFirst failed, or the second cursor. The
            // first cursor is skipped if it was already closed above.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return contact;
    }

    private boolean isContactUri(Uri uri) {
        String path = uri.getPath();
        // For example, "/contacts/12" is taken as a contact, while "/data/34" and
        // "/contacts/12/data" are taken as phone rows.
        return path != null && path.startsWith("/contacts") && !path.contains("/data");
    }
}
