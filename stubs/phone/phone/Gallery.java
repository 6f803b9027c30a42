// The phone's media store: a stand-in for the system's MediaStore provider ("media"), serving the pictures put into it.
package phone;

import static android.content.ContentResolver.QUERY_ARG_SQL_LIMIT;
import static android.content.ContentResolver.QUERY_ARG_SQL_SELECTION;
import static android.content.ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS;
import static android.content.ContentResolver.QUERY_ARG_SQL_SORT_ORDER;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.MediaStore.Files.FileColumns;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keeps an in-memory list of picture rows that add() fills: it copies the file into the app's
 * external Pictures folder and reads its type and size by decoding only the bitmap bounds. Each id
 * is the list position plus one, so rows are only ever appended. query filters the rows by uri and
 * selection, sorts and pages them, and returns them in a MatrixCursor. openFile and getType look a
 * row up by the numeric id at the end of the uri.
 */
public class Gallery extends ContentProvider {
    private static final String[] COLUMNS = {FileColumns._ID, FileColumns.DATA, FileColumns.DISPLAY_NAME, FileColumns.MIME_TYPE,
            FileColumns.MEDIA_TYPE, FileColumns.WIDTH, FileColumns.HEIGHT, FileColumns.ORIENTATION, FileColumns.DURATION,
            FileColumns.SIZE, FileColumns.BUCKET_ID, FileColumns.BUCKET_DISPLAY_NAME, FileColumns.DATE_ADDED, FileColumns.DATE_MODIFIED};
    private static final Pattern TERM = Pattern.compile("(\\w+)\\s*=\\s*\\?");
    private static final Pattern ORDER = Pattern.compile("\\s*(\\w+)(?:\\s+(ASC|DESC))?", Pattern.CASE_INSENSITIVE);
    private static final Pattern LIMIT = Pattern.compile("limit\\s+(\\d+)(?:\\s+offset\\s+(\\d+))?", Pattern.CASE_INSENSITIVE);
    private final List<Map<String, Object>> pictures = new ArrayList<>();

    /** Copies a picture file into the phone's Pictures folder and lists it with its real type, size and dimensions. */
    public Uri add(File file) throws IOException {
        File dir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File copy = new File(dir, file.getName());
        Files.copy(file.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = new FileInputStream(copy)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outMimeType == null) throw new IOException("not a picture: " + file);
        long id = pictures.size() + 1;
        long seconds = copy.lastModified() / 1000;
        Object[] values = {id, copy.getPath(), copy.getName(), bounds.outMimeType, (long) FileColumns.MEDIA_TYPE_IMAGE,
                (long) bounds.outWidth, (long) bounds.outHeight, 0L, 0L, copy.length(), (long) dir.getPath().toLowerCase().hashCode(),
                dir.getName(), seconds, seconds};
        Map<String, Object> row = new HashMap<>();
        for (int i = 0; i < COLUMNS.length; i++) row.put(COLUMNS[i], values[i]);
        pictures.add(row);
        return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /** On R and later the loaders page with a Bundle, whose limit the plain query below takes after the order. */
    @Override
    public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
        if (args == null) return query(uri, projection, null, null, null);
        String order = args.getString(QUERY_ARG_SQL_SORT_ORDER, "");
        String limit = args.getString(QUERY_ARG_SQL_LIMIT);
        return query(uri, projection, args.getString(QUERY_ARG_SQL_SELECTION), args.getStringArray(QUERY_ARG_SQL_SELECTION_ARGS),
                limit == null ? order : order + " limit " + limit);
    }

    /**
     * The pictures the uri names that match the selection's "column=?" terms (media_type, bucket_id ...; other terms
     * are not read), sorted by the order's column, then cut to its "limit N offset M".
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : pictures) if (names(uri, row) && matches(row, selection, selectionArgs)) rows.add(row);
        String sort = sortOrder == null ? "" : sortOrder;
        Matcher limit = LIMIT.matcher(sort);
        boolean paged = limit.find();
        Matcher order = ORDER.matcher(paged ? sort.substring(0, limit.start()) : sort);
        if (order.lookingAt()) {
            @SuppressWarnings("unchecked")
            Comparator<Map<String, Object>> by = Comparator.comparing((Map<String, Object> row) -> (Comparable<Object>) row.get(order.group(1)))
                    .thenComparing(row -> (Long) row.get(FileColumns._ID));
            rows.sort("DESC".equalsIgnoreCase(order.group(2)) ? by.reversed() : by);
        }
        int offset = paged && limit.group(2) != null ? Math.min(Integer.parseInt(limit.group(2)), rows.size()) : 0;
        int end = paged ? Math.min(offset + Integer.parseInt(limit.group(1)), rows.size()) : rows.size();
        MatrixCursor cursor = new MatrixCursor(projection == null ? COLUMNS : projection);
        for (Map<String, Object> row : rows.subList(offset, end)) {
            Object[] values = new Object[cursor.getColumnCount()];
            for (int i = 0; i < values.length; i++) values[i] = row.get(cursor.getColumnName(i));
            cursor.addRow(values);
        }
        return cursor;
    }

    /** content://media/external/file and .../external/images/media hold every picture; an id at the end names one. */
    private static boolean names(Uri uri, Map<String, Object> row) {
        String path = uri.getPath();
        // Only these two collections are served here, so video, audio or download uris give an
        // empty cursor, unlike MediaStore, which serves them.
        if (!path.startsWith("/external/file") && !path.startsWith("/external/images/media")) return false;
        String last = uri.getLastPathSegment();
        return !last.matches("\\d+") || row.get(FileColumns._ID).toString().equals(last);
    }

    private static boolean matches(Map<String, Object> row, String selection, String[] args) {
        Matcher term = TERM.matcher(selection == null ? "" : selection);
        for (int i = 0; term.find(); i++) {
            if (!String.valueOf(row.get(term.group(1))).equals(args[i])) return false;
        }
        return true;
    }

    private Map<String, Object> picture(Uri uri) throws FileNotFoundException {
        if (uri.getLastPathSegment().matches("\\d+")) {
            for (Map<String, Object> row : pictures) if (names(uri, row)) return row;
        }
        throw new FileNotFoundException(uri.toString());
    }

    /** What Glide and the compressor read (openInputStream, openAssetFile ... come here): the picture's file, read-only. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The mode is ignored and the file always opens read-only, whereas MediaStore opens items
        // for writing when asked with a write mode.
        return ParcelFileDescriptor.open(new File((String) picture(uri).get(FileColumns.DATA)), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        try {
            return (String) picture(uri).get(FileColumns.MIME_TYPE);
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Nothing is inserted here and null is returned, unlike MediaStore, which creates a row
        // and returns its uri.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // No rows are removed and 0 is always returned, unlike MediaStore, which deletes the
        // matching rows and counts them.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // No rows change and 0 is always returned, unlike MediaStore, which updates the matching
        // rows and counts them.
        return 0;
    }
}
