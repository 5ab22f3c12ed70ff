/*
 * Routes leveled log calls into one shared MyPrettyFormatStrategy instance. The level methods turn
 * Object content into text through LogCatUtils.toString and pass everything through log, which
 * replaces an empty message before output. json and xml first pretty-print their input with an
 * indent of two and log it at debug level, or log an error line when parsing fails.
 */
package com.calmeto.blesdk.base.testLog;

import com.selrivia.frame10.testlog.LogCatUtils;
import com.selrivia.frame10.testlog.MyPrettyFormatStrategy;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.XMLConstants;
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

    private static MyPrettyFormatStrategy myLog = new MyPrettyFormatStrategy();
    private static final int JSON_INDENT = 2;

    /**
     * These priority values equal the android.util.Log constants, VERBOSE 2 through ASSERT 7.
     */
    public static final int VERBOSE = 2;

    public static final int DEBUG = 3;

    public static final int INFO = 4;

    public static final int WARN = 5;

    public static final int ERROR = 6;

    public static final int ASSERT = 7;

    public static void d(String tag, String content) {
        Logcat.log(DEBUG, tag, content);
    }

    public static void d(String tag, Object content) {
        Logcat.log(DEBUG, tag, LogCatUtils.toString(content));
    }

    public static void e(String tag, String content) {
        Logcat.log(ERROR, tag, content);
    }

    public static void e(String tag, Object content) {
        Logcat.log(ERROR, tag, LogCatUtils.toString(content));
    }

    public static void i(String tag, String content) {
        Logcat.log(INFO, tag, content);
    }

    public static void i(String tag, Object content) {
        Logcat.log(INFO, tag, LogCatUtils.toString(content));
    }

    public static void v(String tag, String content) {
        Logcat.log(VERBOSE, tag, content);
    }

    public static void v(String tag, Object content) {
        Logcat.log(VERBOSE, tag, LogCatUtils.toString(content));
    }

    public static void w(String tag, String content) {
        Logcat.log(WARN, tag, content);
    }

    /**
     * Only input that starts with { or [ after trimming is parsed. Anything else, or text that
     * fails to parse, is logged as an error, and empty input becomes a debug note.
     */
    public static void json(String tag, String json) {
        if (LogCatUtils.isEmpty(json)) {
            Logcat.d(tag, "Empty/Null json content");
            return;
        }
        try {
            // Trimming first lets whitespace before the opening bracket still match the startsWith
            // checks.
            json = json.trim();
            if (json.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(json);
                // toString(2) re-serialises the object with two-space indentation, so {"a":1}
                // becomes a three-line block.
                String message = jsonObject.toString(JSON_INDENT);
                Logcat.d(tag, message);
                return;
            }
            if (json.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(json);
                String message = jsonArray.toString(JSON_INDENT);
                Logcat.d(tag, message);
                return;
            }
            Logcat.e(tag, "Invalid Json");
        } catch (JSONException e) {
            Logcat.e(tag, "Invalid Json");
        }
    }

    /**
     * Re-indents the XML with an identity Transformer writing into a StringWriter. Only
     * TransformerException is caught, and it is reported as Invalid xml.
     */
    public static void xml(String tag, String xml) {
        if (LogCatUtils.isEmpty(xml)) {
            Logcat.d(tag, "Empty/Null xml content");
            return;
        }
        try {
            Source xmlInput = new StreamSource(new StringReader(xml));
            StreamResult xmlOutput = new StreamResult(new StringWriter());
            TransformerFactory factory = TransformerFactory.newInstance();
            // 禁止解析外部实体，不支持时忽略
            try {
                factory.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");
                factory.setAttribute(XMLConstants.ACCESS_EXTERNAL_STYLESHEET, "");
            } catch (IllegalArgumentException ignored) {
            }
            Transformer transformer = factory.newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            // This property key sets the indent width to two spaces for Transformer
            // implementations that recognise it.
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount",
                    String.valueOf(JSON_INDENT));
            transformer.transform(xmlInput, xmlOutput);
            // replaceFirst adds a line break after the first >, which in the output normally
            // closes the XML declaration, so the root element starts on its own line.
            Logcat.d(tag, xmlOutput.getWriter().toString().replaceFirst(">", ">\n"));
        } catch (TransformerException e) {
            Logcat.e(tag, "Invalid xml");
        }
    }

    /**
     * Central sink for every level method. Messages that LogCatUtils.isEmpty reports as empty are
     * swapped for a placeholder, so the formatter is never given an empty message.
     */
    public static void log(int priority, String tag, String message) {
        if (LogCatUtils.isEmpty(message)) {
            message = "Empty/NULL log message";
        }
        myLog.log(priority, tag, message);
    }

}
