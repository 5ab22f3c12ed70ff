/*
 * Logs at Android priority levels through one shared MyPrettyFormatStrategy. The level methods and
 * the json and xml helpers all end in log, which puts a placeholder in place of empty text before
 * passing priority, tag and message to the formatter. The Object overloads first turn their
 * argument into text with LogCatUtils.toString. json and xml reformat their input with two-space
 * indentation and log it at DEBUG, and they log an ERROR line instead when parsing fails.
 */
package com.calmeto.bleh5.base.testLog;

import com.selrivia.frame10.testlog.LogCatUtils;
import com.selrivia.frame10.testlog.MyPrettyFormatStrategy;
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
	 * Static and final, so every call in the process goes through this one formatter instance.
	 */
	private final static MyPrettyFormatStrategy myLog=new MyPrettyFormatStrategy();

    /**
     * These values equal the priority constants of android.util.Log, VERBOSE 2 through ASSERT 7,
     * so they can be passed where those are expected.
     */
    public static final int VERBOSE = 2;
    public static final int DEBUG = 3;
    public static final int INFO = 4;
    public static final int WARN = 5;
    public static final int ERROR = 6;
    public static final int ASSERT = 7;

	public static void v(String tag, String msg) {
		log(VERBOSE, tag, msg);
	}

	public static void v(String tag, Object o) {
		log(VERBOSE, tag, LogCatUtils.toString(o));
	}

	public static void d(String tag, String msg) {
		log(DEBUG, tag, msg);
	}

	public static void d(String tag, Object o) {
		log(DEBUG, tag, LogCatUtils.toString(o));
	}

	public static void i(String tag, String msg) {
		log(INFO, tag, msg);
	}

	public static void i(String tag, Object o) {
		log(INFO, tag, LogCatUtils.toString(o));
	}

	public static void w(String tag, String msg) {
		log(WARN, tag, msg);
	}

	public static void e(String tag, String msg) {
		log(ERROR, tag, msg);
	}

	public static void e(String tag, Object o) {
		log(ERROR, tag, LogCatUtils.toString(o));
	}

    public static void json(String tag, String msg) {
        if (LogCatUtils.isEmpty(msg)) {
            d(tag, "Empty/Null json content");
            return;
        }

        try {
            // Trimming first lets leading whitespace pass the type check: "  [1,2]" becomes
            // "[1,2]", parses as a JSONArray and is printed with each element on its own line.
            msg = msg.trim();
            if (msg.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(msg);
                String message = jsonObject.toString(JSON_INDENT);
                d(tag, message);
                return;
            }
            if (msg.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(msg);
                String message = jsonArray.toString(JSON_INDENT);
                d(tag, message);
                return;
            }
            // Text that starts with neither bracket, such as "ok", is rejected without being
            // parsed.
            e(tag, "Invalid Json");
        } catch (JSONException e) {
            e(tag, "Invalid Json");
        }
    }

    public static void xml(String tag, String xml) {
        if (LogCatUtils.isEmpty(xml)) {
            d(tag, "Empty/Null xml content");
            return;
        }
        try {
            Source xmlInput = new StreamSource(new StringReader(xml));
            StreamResult xmlOutput = new StreamResult(new StringWriter());
            TransformerFactory factory = TransformerFactory.newInstance();
            try {
                // An empty value for these JAXP properties permits no protocol, so the transform
                // cannot fetch external DTDs or stylesheets named in the logged text.
                factory.setAttribute("http://javax.xml.XMLConstants/property/accessExternalDTD", "");
                factory.setAttribute("http://javax.xml.XMLConstants/property/accessExternalStylesheet", "");
            } catch (IllegalArgumentException ignored) {
                // not every implementation supports restricting external access
            }
            Transformer transformer = factory.newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            transformer.transform(xmlInput, xmlOutput);
            // replaceFirst breaks the line after the first '>', which is normally the end of the
            // XML declaration the transformer writes ahead of the root element.
            d(tag, xmlOutput.getWriter().toString().replaceFirst(">", ">\n"));
        } catch (TransformerException e) {
            e(tag, "Invalid xml");
        }
    }

    public static void log(int priority, String tag, String msg) {
        // Empty messages become a placeholder, so an empty call still leaves a visible line.
        if (LogCatUtils.isEmpty(msg)) {
            msg = "Empty/NULL log message";
        }
        myLog.log(priority, tag, msg);
        
    }

    /**
     * JSON_INDENT is a compile-time constant, so declaring it below the json method that uses it
     * does not change its value there.
     */
    private final static int JSON_INDENT = 2;

}
