/*
 * Acts as a static logging front end that normalises messages and hands them, with an
 * Android-style priority, to one shared MyPrettyFormatStrategy. The Object overloads first turn
 * their argument into text with LogCatUtils.toString. json and xml pretty-print with a two-space
 * indent and log at debug level, or log an error line when parsing fails. Every path ends in log,
 * which swaps an empty message for a placeholder before forwarding it.
 */
package com.selrivia.frame10.testlog;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Logcat {
    /**
     * Also used as the XML indent width.
     */
    private static final int JSON_INDENT = 2;

    /**
     * These priority values match android.util.Log's constants, from VERBOSE 2 up to ASSERT 7.
     */
    public static final int VERBOSE = 2;

    public static final int DEBUG = 3;

    public static final int INFO = 4;

    public static final int WARN = 5;

    public static final int ERROR = 6;

    public static final int ASSERT = 7;

    /**
     * One instance is shared by every caller and every level.
     */
    private static MyPrettyFormatStrategy myLog = new MyPrettyFormatStrategy();

    public static void i(String tag,String message ) {
        log(INFO, tag, message);
    }
    public static void i(String tag,Object object) {
        String message = LogCatUtils.toString(object);
        log(INFO, tag, message);
    }
    public static void d(String tag,String message ) {
        log(DEBUG, tag, message);
    }
    public static void d(String tag,Object object ) {
        String message = LogCatUtils.toString(object);
        log(DEBUG, tag, message);
    }

    public static void w(String tag,String message ) {
        log(WARN, tag, message);
    }

    public static void e(String tag,String message ) {
        log(ERROR, tag, message);
    }
    public static void e(String tag,Object object ) {
        String message = LogCatUtils.toString(object);
        log(ERROR, tag, message);
    }

    public static void v(String tag,String message ) {
        log(VERBOSE, tag, message);
    }

    public static void v(String tag ,Object object) {
        String message = LogCatUtils.toString(object);
        log(VERBOSE, tag, message);
    }

    /**
     * Format a json object string
     *
     * @param tag    tag
     * @param json  json content
     */
    public static void json(String tag, String json) {
        // Empty or null input is reported at debug level, not as an error.
        if (LogCatUtils.isEmpty(json)) {
            d(tag, "Empty/Null json content");
            return;
        }
        try {
            // Trimming lets input such as "  {..." still pass the brace check.
            json = json.trim();
            if (json.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(json);
                String message = jsonObject.toString(JSON_INDENT);
                d(tag, message);
                return;
            }
            if (json.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(json);
                String message = jsonArray.toString(JSON_INDENT);
                d(tag, message);
                return;
            }
            // Text that starts with neither "{" nor "[", such as "abc", is reported as invalid
            // without any parse attempt.
            e(tag, "Invalid Json");
        } catch (JSONException e) {
            e(tag, "Invalid Json");
        }
    }

    /**
     * Format a xml string
     *
     * @param tag    tag
     * @param xml  xml content
     */
    public static void xml(String tag, String xml) {
        if (LogCatUtils.isEmpty(xml)) {
            d(tag, "Empty/Null xml content");
            return;
        }
        try {
            Source xmlInput = new StreamSource(new StringReader(xml));
            StreamResult xmlOutput = new StreamResult(new StringWriter());
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            // This output property sets the indent width on transformers that recognise it;
            // OutputKeys.INDENT alone does not fix a width.
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", String.valueOf(JSON_INDENT));
            transformer.transform(xmlInput, xmlOutput);
            // The first '>' usually closes the XML declaration the transformer writes, so adding a
            // newline there puts the root element on its own line.
            String message = xmlOutput.getWriter().toString().replaceFirst(">", ">\n");
            d(tag, message);
        } catch (TransformerException e) {
            e(tag, "Invalid xml");
        }
    }


    /**
     * An empty or null message is replaced, so the strategy always receives some text.
     */
    public static void log(int priority, String tag, String message) {
        if (LogCatUtils.isEmpty(message)) {
            message = "Empty/NULL log message";
        }
        myLog.log(priority, tag, message);
    }


}
