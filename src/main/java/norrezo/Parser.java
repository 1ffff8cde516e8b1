package norrezo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Reads and writes XML documents.
 */
public class Parser {

    private DocumentBuilder builder;

    public Parser() throws ParserConfigurationException {
        // Default factory settings: the builder is not namespace aware.
        builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
    }

    /**
     * @return a fresh empty document
     */
    public Document getDocument() {
        return builder.newDocument();
    }

    /**
     * Parses a document.
     * @param is the input; may be null
     * @return the document, or null if the stream is null or cannot be parsed
     */
    public Document getDocument(InputStream is) throws IOException {
        Document doc = null;
        if (is != null) {
            try {
                // A malformed document is printed and gives null; an IOException from the stream
                // still reaches the caller.
                doc = builder.parse(is);
            } catch (SAXException ex) {
                ex.printStackTrace();
            }
        }
        return doc;
    }

    /**
     * Writes the document as UTF-8. The stream is left open.
     * @param os the output
     * @param doc the document
     */
    public void writeDocument(OutputStream os, Document doc) throws IOException {
        try {
            // A new transformer per call; without a stylesheet it copies the document unchanged.
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            // Sets both the declared encoding and the bytes written.
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            transformer.transform(new DOMSource(doc), new StreamResult(os));
        } catch (TransformerException ex) {
            // Callers then handle a single exception type.
            throw new IOException(ex);
        }
    }
}
