/*
 * An in-memory content provider for tests, standing in for the device calendar. Each table is a
 * list of ContentValues rows, keyed by the path of the address. Rows are added by insert, read
 * back by query, changed by update and removed by delete. Selections may only use the plain
 * "column=?" form that matches parses. The static tables map is shared by every instance and by
 * the test that reads it. onCreate clears it, so each registration starts empty.
 */
package com.beldarel.noteapp.m05_editor;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/** The device's calendar for the tests: keeps the rows inserted into each table in memory. */
public class DeviceCalendar extends ContentProvider {
    /**
     * Path to rows. TreeMap keeps the paths sorted. Tests read this directly, for example
     * tables.get("/events").get(0) for the first event.
     */
    public static final Map<String, List<ContentValues>> tables = new TreeMap<>();

    @Override public boolean onCreate() { tables.clear(); return true; }
    /**
     * Returns null for every address, so this provider reports no MIME type.
     */
    @Override public String getType(Uri uri) { return null; }

    @Override public Uri insert(Uri uri, ContentValues values) {
        List<ContentValues> rows = tables.computeIfAbsent(uri.getPath(), k -> new ArrayList<>());
        // Ids count from 1 in insert order. The first row gets 1, the second 2. The caller's
        // ContentValues object is changed and kept as the stored row.
        values.put("_id", rows.size() + 1);
        rows.add(values);
        // The query is cleared before the id is appended. An insert into .../events?x=1 as the
        // third row returns .../events/3, which update can parse back.
        return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), rows.size());
    }

    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // An unknown path gives an empty list, so the query answers an empty cursor with no
        // columns.
        List<ContentValues> rows = tables.getOrDefault(uri.getPath(), new ArrayList<>());
        Set<String> columns = new LinkedHashSet<>();
        // The columns are the union of all rows' keys, in first-seen order. This includes rows
        // that the selection later drops. Projection and sort order are ignored.
        for (ContentValues row : rows) columns.addAll(row.keySet());
        MatrixCursor cursor = new MatrixCursor(columns.toArray(new String[0]));
        for (ContentValues row : rows) {
            if (!matches(row, selection, args)) continue;
            List<Object> values = new ArrayList<>();
            // A row that lacks a column contributes null in that cell.
            for (String column : columns) values.add(row.get(column));
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override public int delete(Uri uri, String s, String[] a) {
        // For an unknown path the removal runs on a throwaway list and returns 0.
        List<ContentValues> rows = tables.getOrDefault(uri.getPath(), new ArrayList<>());
        int before = rows.size();
        rows.removeIf(row -> matches(row, s, a));
        // The result is the number of rows removed. It is the difference in list size.
        return before - rows.size();
    }

    /** Whether the row meets a selection of "column=?" terms joined by AND (null: every row). */
    static boolean matches(ContentValues row, String selection, String[] args) {
        // Each term loses "=?" and is trimmed to give its column. The i-th arg is compared with
        // that column's string value. For example, "calendar_id=? AND title=?" with {"1","Trip"}
        // needs both to match. A column the row lacks reads as null and fails.
        if (selection == null) return true;
        String[] terms = selection.split(" AND ");
        for (int i = 0; i < terms.length; i++) {
            if (!args[i].equals(row.getAsString(terms[i].replace("=?", "").trim()))) return false;
        }
        return true;
    }
    /** Updates the row whose id ends the uri (content://.../events/N). */
    @Override public int update(Uri uri, ContentValues v, String s, String[] a) {
        // The id is taken from the last segment. The table path is the address path with a
        // trailing "/digits" removed. For example, .../events/3 updates the row with _id 3 in
        // "/events".
        long id = ContentUris.parseId(uri);
        for (ContentValues row : tables.getOrDefault(uri.getPath().replaceAll("/\\d+$", ""), new ArrayList<>())) {
            // Stops at the first row with that id. The new values are merged over the row's old
            // ones, and 1 is returned. If no row has the id, the result is 0.
            if (row.getAsLong("_id") == id) { row.putAll(v); return 1; }
        }
        return 0;
    }
}
