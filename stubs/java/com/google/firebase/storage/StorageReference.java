// Stand-in for firebase-storage's StorageReference (not served): uploads to and locates files in
// the backend replacement.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.StandInBackend;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

public class StorageReference {
    private final FirebaseApp app;
    private final String path;

    StorageReference(FirebaseApp app, String path) {
        this.app = app;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String child = pathString.startsWith("/") ? pathString.substring(1) : pathString;
        return new StorageReference(app, path.isEmpty() ? child : path + "/" + child);
    }

    public UploadTask putFile(Uri uri) {
        return new UploadTask(Tasks.call(StandInBackend.EXECUTOR, () -> {
            byte[] bytes = readAll(uri);
            String type = URLConnection.guessContentTypeFromName(uri.getLastPathSegment());
            StandInBackend.Reply r = StandInBackend.request("POST", "/_stub/storage/" + path, bytes,
                    type == null ? "application/octet-stream" : type, 30000);
            // A failed upload fails with IOException here, not with the library's
            // StorageException.
            if (r.code >= 300) throw new IOException("Upload failed: HTTP " + r.code);
            return new UploadTask.TaskSnapshot();
        }));
    }

    /** Answers the URL the replacement serves the file under, once it holds the file. */
    public Task<Uri> getDownloadUrl() {
        return Tasks.call(StandInBackend.EXECUTOR, () -> {
            String url = "/_stub/storage/" + path;
            StandInBackend.Reply r = StandInBackend.request("GET", url, null, null, 30000);
            // Any answer but 200 counts as missing and fails with FileNotFoundException, where the
            // library fails with a StorageException of code ERROR_OBJECT_NOT_FOUND.
            if (r.code != 200) throw new FileNotFoundException("Object does not exist: " + path);
            return Uri.parse(StandInBackend.baseUrl() + url);
        });
    }

    private byte[] readAll(Uri uri) throws IOException {
        try (InputStream in = "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath())
                : app.getApplicationContext().getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
            return out.toByteArray();
        }
    }
}
