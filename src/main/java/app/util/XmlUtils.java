package app.util;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import app.model.KeyValueItem;

public class XmlUtils {
	/**
	 * One KeyValueItem for each element with a name attribute, such as an entry of a
	 * shared-preferences file: the name, and the value attribute or else the element's text.
	 * With onlyWithValue, elements whose value is empty are left out.
	 */
	public static List readXmlEntries(InputStream in, boolean onlyWithValue)
			throws Exception {
		List result = new ArrayList();
		// "*" matches every element at any depth, in document order, root included.
		NodeList nodes = DocumentBuilderFactory.newInstance()
				.newDocumentBuilder().parse(in).getElementsByTagName("*");
		for (int i = 0; i < nodes.getLength(); i++) {
			Element el = (Element) nodes.item(i);
			if (el.hasAttribute("name")) {
				// With no value attribute the text is used, so <string name="a">x</string> gives
				// x.
				String value = el.hasAttribute("value") ? el.getAttribute("value")
						: el.getTextContent();
				if (!onlyWithValue || !value.isEmpty()) {
					result.add(new KeyValueItem(el.getAttribute("name"), value));
				}
			}
		}
		// The stream is closed here only when parsing succeeds; an exception skips this.
		in.close();
		return result;
	}
}
