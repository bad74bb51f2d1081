/*
 * Holds an iCalendar ATTACH property as an optional format type and a value, and converts it to
 * and from its RFC 2445 text line. The two-argument constructor either parses a whole line,
 * passing each ';' parameter to processParams and taking the value from _split, or stores the type
 * and value as given. toRFC2445 rebuilds the line from the same two fields.
 */
package com.sun.comclient.calendar;

import java.io.StreamTokenizer;
import java.io.StringReader;
import java.util.StringTokenizer;

public class Attach {
    private String fileType = null;
    private String myValue = null;

    /**
     * Takes one "name=value" pair from the constructor's parameter loop. Only FMTTYPE, in any
     * case, is accepted, and its value becomes fileType. Any other name, or a pair missing either
     * side, throws IllegalArgumentException.
     */
    private void processParams(String attachFileParams) throws IllegalArgumentException {
        StringTokenizer propertiesTokenizer = new StringTokenizer(attachFileParams, "=");
        if (propertiesTokenizer.countTokens() <= 1) {
            throw new IllegalArgumentException("Syntax error in Organizer(or subclass) object");
        }

        String parameterName = propertiesTokenizer.nextToken();
        String parameterValue = propertiesTokenizer.nextToken();
        if (parameterName.toUpperCase().equals("FMTTYPE")) {
            fileType = parameterValue;
        } else {
            throw new IllegalArgumentException("Invalid ATTACH property parameter");
        }
    } // processParams() //

    private String[] _split(String s, char delim, int maxElems) {
        String smallArray[] = new String[maxElems];

        int start = 0;
        int index = 0;
        int size = s.length();
        for (int pos = 0; pos < size; pos++) {
            if (s.charAt(pos) == delim) {
                if (index < (maxElems - 1)) {
                    smallArray[index] = s.substring(start, pos);
                    start = pos + 1;
                    index++;
                }
                else {
                    // maximum number of array elements reached;
                    // the rest of the string goes into the last element
                    break;
                }
            }
        }

        if (index < maxElems)
            smallArray[index] = s.substring(start, size);
        return smallArray;
    }


    /*
     * CONSTRUCTORS
     */
    public Attach() {
    }


    public Attach(String value) {
        this.myValue = value;
    }


    public Attach(String valueDataType, String value) throws IllegalArgumentException, PropertiesException {
        if (valueDataType == "RFC") {
            // create new tokenizer
            StreamTokenizer st = new StreamTokenizer(new StringReader(value));

            // set the character set of the tokenizer
            st.wordChars(0x2F, 0x2F);

            String pname = "";
            try {
                if (st.nextToken() == StreamTokenizer.TT_WORD && st.sval.equalsIgnoreCase("ATTACH")) {
                    char op = (char) st.nextToken();

                    // Each pass reads ';', a name, '=' and a value. Because '/' is a word
                    // character, "ATTACH;FMTTYPE=text/plain:data" passes "FMTTYPE=text/plain"
                    // before ':' ends the loop.
                    while (op == ';') {
                        st.nextToken();
                        pname += st.sval;
                        st.nextToken();
                        pname += "=";
                        st.nextToken();
                        pname += st.sval;
                        processParams(pname);
                        pname = "";
                        op = (char) st.nextToken();
                    }
                    if (op != ':')
                        throw new PropertiesException("ATTACH" + ":" + PropertiesException.errorMessages[PropertiesException.MISSING_PROPERTY]);
                    // The value is re-read from the raw string after its first ':', so later
                    // colons stay intact.
                    this.myValue = _split(value, ':', 2)[1];
                } else {
                    throw new IllegalArgumentException("Invalid ATTACH definition format(see RFC2445)");
                }
            }
            catch (Exception exc) {
                if (exc instanceof IllegalArgumentException)
                    throw (IllegalArgumentException) exc;
                if (exc instanceof PropertiesException)
                    throw (PropertiesException) exc;
            }

        } else {
            this.fileType = valueDataType;
            this.myValue = value;
        }
    }


    /*
     * ACCESSORS
     */
    public String getFileType() {
        return fileType;
    }


    public String getValue() {
        return myValue;
    }


    /*
     * MANIPULATORS
     */
    public void setFileType(String fileType) {
        this.fileType = fileType;
    }


    public void setValue(String value) {
        this.myValue = value;
    }


    /*
     * OTHER METHODS
    */
    public String toRFC2445() {
        // Each part is written only when its field is set, giving "ATTACH;FMTTYPE=text/plain:data"
        // or just "ATTACH".
        String attachRFC2445 = "ATTACH";
        
        if (fileType != null)
            attachRFC2445 += ";FMTTYPE=" + fileType;
        if (myValue != null)
            attachRFC2445 += ":" + myValue;

        return attachRFC2445;
    }


}
