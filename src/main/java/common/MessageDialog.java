package common;

import com.ibm.db2.tools.common.AppearanceManager;
import com.ibm.db2.tools.common.CmStringPool;
import com.ibm.db2.tools.common.CommonDialog;
import com.ibm.db2.tools.common.CommonImageRepository;
import com.ibm.db2.tools.common.CommonTrace;
import com.ibm.db2.tools.common.DB2StringPoolFactory;
import com.ibm.db2.tools.common.EnhancedTextArea;
import com.ibm.db2.tools.common.ResultProcessor;

import db2_udb.JDBC_CC_ExtensionsDriver;
import db2_udb.MessageRepository;
import db2_udb.NavMessages;
import db2_udb.NavSQLException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.PrintWriter;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

import navigator.NavStringPool;
import navigator.NavTrace;

import sched.MessageHardened;

import unnamed.CC;

/**
 * The MessageDialog is a simple extension of the CommonDialog, from
 * which it inherits the ability to be used as either a modal or
 * non-modal dialog.
 *
 * The caller may specify a callback to execute
 * when a button is pressed. The MessageDialog wraps a frame instance.
 */
public class MessageDialog
   extends    CommonDialog
   implements ResultProcessor
{
    /**
     * bFillTextArea and bMono are set as opposites by the CommonContext constructor.
     */
    private boolean bFillTextArea = true;
    private boolean bMono         = false;

    private ResultProcessor rp;
    /**
     * Holds up to five buttons in display order: at most three flag buttons, Help and Show SQL.
     */
    private JButton button[] = new JButton[5];

    private JButton           okRetry,
                              help,
                              cancel,
                              noButton,
                              ignore,
                              showSQL;
    private JFrame            frame;
    private EnhancedTextArea  messageText;
    private JScrollPane       messageTextScroller;
    private String            text,
                              text2ndLevel;
    /**
     * -1 means no icon is shown (see makeImagePanel).
     */
    private int               iconIndex   = 15;   // default (error) icon
    private String            messageId;
    private int               flags;
    private Window            makeActiveOnClose;
    private JPanel            msgPanel;
    private String            sqlText[];
    /**
     * The three slots hold error lines, warning lines and message text, in that order.
     */
    private Vector            vRawLines[] = { null, null, null };

    // message buttons
    public static final int MSG_OK              = 0x000;
    public static final int MSG_CANCEL          = 0x001;
    public static final int MSG_RETRYCANCEL     = 0x002;
    public static final int MSG_ALARM           = 0x004;
    public static final int MSG_MODELESS        = 0x008;
    public static final int MSG_YESNO           = 0x010;
    public static final int MSG_RETRYIGNORECANCEL = 0x020;
    public static final int MSG_OKCANCEL        = 0x040;
    public static final int MSG_YESNOCANCEL     = 0x080;
    public static final int MSG_APPENDREPLACECANCEL = 0x100;

    // show a single Close button
    public static final int MSG_CLOSE           = 0x200;

    // results
    public static final String YES_STRING = "OK_RETRY";
    public static final String NO_STRING  = "NO";
    public static final String CANCEL_STRING = "CANCEL";
    /**
     * YES, OK and RETRY share one value because the same okRetry button reports all three, so a
     * callback cannot tell them apart by the result string.
     */
    public static final String OK_STRING     = "OK_RETRY";
    public static final String RETRY_STRING  = "OK_RETRY";
    public static final String IGNORE_STRING = "IGNORE";

/**
 * Returns the part before the first NUL character, so "abc\0xyz" gives "abc"; null, empty and
 * NUL-free input come back unchanged.
 */
public static String truncateTextAfterNull(String input)
{
    if ((input != null) && (input.length() > 0) && (input.indexOf("\000") >= 0))
    {
        input = input.substring(0, input.indexOf("\000"));
    }
    return input;
}

    public MessageDialog(JFrame frame, String text, ResultProcessor callback)
    {
        super(frame, NavStringPool.get(486), false, NO_BUTTONS);
        this.frame = frame;
        this.text = text;
        this.messageId = "DBAINTRN";
        this.iconIndex = 17;  // notice icon
        this.rp = callback;

        makeLayout();
        pack();

        messageText.append(text);
        showDialog();
    } // end MessageDialog (JFrame, String, ResultProcessor)

/**
 * The field initializer runs after the super call and before each constructor body, so only the
 * constructor below ends up with false.
 */
private boolean addBlankLines = true;
    public MessageDialog(JFrame frame, String messageId, String text, JDBC_CC_ExtensionsDriver requestor)
    {
        // Here the title is the messageId argument, while the label shows the fixed id "DBAINTRN".
        super(frame, messageId, false, NO_BUTTONS);
        this.frame = frame;
        this.text = text;
addBlankLines = false;
        this.messageId = "DBAINTRN";
        this.iconIndex = -1;  // no icon

        makeLayout();
        pack();

        messageText.append(text);
        showDialog();
        // This runs after showDialog, which does not block because this dialog is non-modal. It
        // moves the visible dialog to the top-right corner: with a 1920-pixel-wide screen and a
        // 400-pixel dialog, x is 1520 and y is 0.
        setBounds(Toolkit.getDefaultToolkit().getScreenSize().width - getSize().width, 0, getSize().width, getSize().height);
    } // end MessageDialog (JFrame, String, String, JDBC_CC_ExtensionsDriver)

    public MessageDialog(JFrame frame,
                         String messageId,
                         String text,
                         ResultProcessor callback,
                         boolean makeModal)
    {
        this(frame, MSG_OK, messageId, text, callback, makeModal);
    } //end MessageDialog(JFrame, String, String, ResultProcessor, boolean)

    public MessageDialog(JFrame frame,
                         int flags,
                         String messageId,
                         String text,
                         ResultProcessor callback,
                         boolean makeModal)
    {
        this(frame, flags, messageId, text, callback, makeModal, true);
    } //end MessageDialog(JFrame, int, String, String, ResultProcessor, boolean)

    public MessageDialog(JFrame frame,
                         int flags,
                         String messageId,
                         String text,
                         ResultProcessor procCallback,
                         boolean makeModal,
                         boolean bShowIcon)
    {
        super(frame, NavStringPool.get(486), makeModal, NO_BUTTONS);
        this.frame = frame;
        this.text = text;
        this.flags = flags;
        this.messageId = messageId;
        // When bShowIcon is false, the default error icon (15) stays; it does not hide the icon.
        if (bShowIcon)
        {
            this.iconIndex = 17;  // notice icon
        }
        this.rp = procCallback;

        makeLayout();
        pack();

        messageText.append(text);

        showDialog();
    } //end MessageDialog(JFrame, int, String, String, ResultProcessor, boolean, boolean)

    public MessageDialog(JFrame frame,
                         String messageId,
                         String args[],
                         int flags,
                         ResultProcessor procCallback)
    {
        this(frame, messageId, args, flags, procCallback, frame, false);
    } //end MessageDialog(JFrame, String, String[], int, ResultProcessor)

    public MessageDialog(JFrame frame,
                         String messageId,
                         String args[],
                         int flags,
                         ResultProcessor procCallback,
                         Component parent)
    {
        this(frame, messageId, args, flags, procCallback, parent, false);
    } //end MessageDialog(JFrame, String, String[], int, ResultProcessor, Component)

    public MessageDialog(JFrame frame,
                         String messageId,
                         String args[],
                         int flags,
                         ResultProcessor callback,
                         boolean makeModal)
    {
        this(frame, messageId, args, flags, callback, frame, makeModal);
    } //end MessageDialog(JFrame, String, String[], int, ResultProcessor, boolean)

    public MessageDialog(JFrame frame,
                         String messageId,
                         String args[],
                         int flags,
                         ResultProcessor callback,
                         Component parent,
                         boolean makeModal)
    {
        super(frame, NavStringPool.get(486), makeModal, NO_BUTTONS);
        this.frame = frame;
        this.messageId = messageId;
        this.rp = callback;
        this.flags = flags;

        // if parent is a CommonDialog then use setParentDialog() to set
        // the parent dialog for this MessageDialog.  Don't use
        // setParentDialog() if the caller's parent is a frame
        if (parent instanceof CommonDialog)
        {
            setParentDialog((CommonDialog)parent);
        } //end if

        // When the lookup gives null, the message is not logged, no layout is built and the text
        // area is never filled.
        text = NavMessages.getMsg(messageId, args);

        if (text != null)
        {
            // Only when the looked-up text contains the id are the icon and text adjusted. The
            // text keeps what follows the id plus one separator character; for an 8-character id
            // at index 0 that is substring(9). Otherwise the icon stays the default error icon.
            if (text.indexOf(messageId) >= 0)
            {
                int type = NavSQLException.getErrorType(text);
                iconIndex = getIconIndex(type);
                text = text.substring(text.indexOf(this.messageId)+this.messageId.length()+1);
                text = text.trim();
            } //end if

            // Each shown message is logged with the current time and its icon index.
            MessageHardened msgh =
               new MessageHardened(null,
                   messageId,
                   DB2StringPoolFactory.getCalendar().getTime(),
                   text,
                   iconIndex);

            MessageRepository.writeMessage(msgh);

            // The second-level text must be known before makeLayout, because it decides whether a
            // Help button is added.
            text2ndLevel = NavMessages.get2ndLevelMsg(messageId);
            makeLayout();
            pack();

            messageText.append(text);
        } //end if

        showDialog();

    } //end MessageDialog(JFrame, String, String[], int, ResultProcessor, Component, boolean)

    public MessageDialog(JFrame frame,
                     String Msg,
                     int flags,
                     String SQL,
                     ResultProcessor procCallback,
                     Component parent,
                     boolean makeModal)
    {
        super(frame,NavStringPool.get(486), makeModal,NO_BUTTONS);

        // decode Msg
        // the first 9 characters are the message ID
        CommonTrace tr = new NavTrace(this,"MessageDialog_");

        this.frame = frame;

        // Msg must be at least 9 characters long: the first 9 are the space-padded id and the rest
        // is the text. A shorter Msg throws StringIndexOutOfBoundsException.
        messageId = Msg.substring(0, 9);
        messageId = messageId.trim();

        this.rp = procCallback;
        this.flags = flags;

        // if parent is a CommonDialog then use setParentDialog() to set
        // the parent dialog for this MessageDialog.  Don't use
        // setParentDialog() if the caller's parent is a frame
        if (parent instanceof CommonDialog)
        {
            setParentDialog((CommonDialog)parent);
        } //end if
        text  = Msg.substring(9);  // skip id
        text = text.trim();
        text = truncateTextAfterNull(text);
        text2ndLevel = NavMessages.get2ndLevelMsg(messageId);

        // The error type is read from the whole Msg, including the id.
        int type = NavSQLException.getErrorType(Msg);
        iconIndex = getIconIndex(type);

        makeLayout();
        pack();

        if (text != null)
        {
            MessageHardened msgh =
               new MessageHardened(null,
                   messageId,
                   DB2StringPoolFactory.getCalendar().getTime(),
                   text,
                   iconIndex);

            MessageRepository.writeMessage(msgh);

            // SQL is appended directly after the text with no separator, and only after logging,
            // so the repository gets the message alone. A null SQL is appended as "null".
            text += SQL;
            messageText.append(text);
        } //end if

        showDialog();
        tr.x();
    } //end MessageDialog (JFrame, String, int, String, ResultProcessor, Component, boolean)

    public MessageDialog(JFrame frame,
                     String msgText,
                     int flags,
                     String SQL,
                     ResultProcessor procCallback,
                     Component parent)
    {
        this(frame,msgText,flags,SQL,procCallback,parent,false);
    } //end MessageDialog(JFrame frame,String Msg,int flags,String SQL,ResultProcessor procCallback,Component parent)

    public MessageDialog(JFrame frame,
                     String msgText,
                     int flags,
                     String SQL,
                     ResultProcessor procCallback)
    {
        this(frame,msgText,flags,SQL,procCallback,frame,false);
    } //end MessageDialog(JFrame frame,String Msg,int flags,String SQL,ResultProcessor procCallback)

    public MessageDialog(JFrame frame, String msgText[], int flags, ResultProcessor procCallback)
    {
        this(frame, msgText, flags, procCallback, frame, false);
    } //end MessageDialog(JFrame frame,String Msg[],int flags,ResultProcessor procCallback)

    public MessageDialog(JFrame frame, String msgText[], int flags, ResultProcessor procCallback, boolean makeModal)
    {
        this(frame, msgText, flags, procCallback, frame, makeModal);
    } //end MessageDialog(JFrame frame,String Msg[],int flags,ResultProcessor procCallback,boolean makeModal)

    public MessageDialog(JFrame frame,
                         String msgText[],
                         int flags,
                         ResultProcessor callback,
                         Component parent,
                         boolean makeModal)
    {
        super(frame, NavStringPool.get(486), makeModal, NO_BUTTONS);
        this.frame = frame;

        this.rp = callback;
        this.flags = flags;

        // if parent is a CommonDialog then use setParentDialog() to set
        // the parent dialog for this MessageDialog.  Don't use
        // setParentDialog() if the caller's parent is a frame
        if (parent instanceof CommonDialog)
        {
            setParentDialog((CommonDialog)parent);
        } //end if

        int i;

        // decode Msg
        // the first token is the message id
        // skip this token and use the rest of the pieces in what should
        // equate to the MessageText
        for (i = 0; i < msgText.length; i++)
        {
            // The caller's array is changed in place. msgText must hold at least one element, and
            // every element must be non-null, since lengths are read below.
            msgText[i] = truncateTextAfterNull(msgText[i]);
        }

        this.text = msgText[0];  // default if only one message element

        // Texts of 8 characters or fewer are not parsed, so messageId stays unset and no
        // second-level text or Help button is produced.
        if (msgText[0].length() > 8)
        {
            // get the message case of communication error
            boolean jdbcConnectError = false;
            StringTokenizer subP = new StringTokenizer(text, " ");

            if (subP.hasMoreTokens() == true)
            {
                // After a driver-prefix first token, the id is the third token, or the second if
                // there are only two. Such connection errors keep the whole text and get no
                // second-level lookup.
                messageId = subP.nextToken();     // message id
                // handle case of communication errors
                if ((messageId.equals("[IBM][JDBC") == true) ||
                    (messageId.equals("[IBM][CLI") == true))
                {
                    if (subP.hasMoreTokens() == true)
                    {
                        jdbcConnectError = true;
                        messageId = subP.nextToken();     // driver info
                        // get the message id
                        if (subP.hasMoreTokens() == true)
                        {
                            messageId = subP.nextToken();     // message id
                        } //end if
                    } //end if
                } //end if
            } //end if

            int type = NavSQLException.getErrorType(text);
            iconIndex = getIconIndex(type);

            // Unlike the single-string lookup, no separator character is skipped here; trim
            // removes the spacing after the id.
            if (jdbcConnectError == false)
            {
                // text contains all elements
                text = text.substring(text.indexOf(messageId) + messageId.length());
                text = text.trim();

                text2ndLevel = NavMessages.get2ndLevelMsg(messageId);
            } //end if
        } //end if

        // The first element is logged even when no id was found.
        MessageHardened msgh =
            new MessageHardened(null,
                messageId,
                DB2StringPoolFactory.getCalendar().getTime(),
                text,
                iconIndex);

        MessageRepository.writeMessage(msgh);

        makeLayout();
        pack();

        messageText.append(text);

        // assume all strings as supplied are part of the message
        for (i = 1; i < msgText.length; i++)
        {
            // Each remaining non-empty element goes on its own line; empty elements are skipped.
            if (msgText[i].length() > 0)
            {
                messageText.append("\n" + msgText[i]);
            } //end if
        } //end for

        showDialog();
    } //end MessageDialog (JFrame, String[], int, ResultProcessor, Component, boolean)

    // alternative display for SQLExceptions
    // also allows the display of any SQL statements processed
    // before the SQLException occurred
    public MessageDialog(JFrame frame,
                         CommonContext SQLexception,
                         int flags,
                         Window makeActiveOnClose,
                         boolean makeModal,
                         ResultProcessor procCallback)
    {
        this(frame, SQLexception, flags, makeActiveOnClose,
            makeModal, procCallback, true);
    } //end MessageDialog (JFrame, CommonContext, int, Window, boolean, ResultProcessor)

    // alternative display for SQLExceptions
    // also allows the display of any SQL statements processed
    // before the SQLException occurred
    public MessageDialog(JFrame frame,
                         CommonContext SQLexception,
                         int flags,
                         Window makeActiveOnClose,
                         boolean makeModal,
                         ResultProcessor procCallback,
                         boolean bFillTextArea)
    {
        super(frame, NavStringPool.get(486), makeModal, NO_BUTTONS);
        Vector inVector[] = {null, null, null};

        this.frame = frame;
        this.rp = procCallback;
        this.bFillTextArea = bFillTextArea;
        this.bMono = !bFillTextArea;
        this.flags = flags;
        messageId = "";

        // if parent is a CommonDialog then use setParentDialog() to set
        // the parent dialog for this MessageDialog.  Don't use
        // setParentDialog() if the caller's parent is a frame
        if (makeActiveOnClose instanceof CommonDialog)
        {
            setParentDialog((CommonDialog)makeActiveOnClose);
        } //end if

        this.makeActiveOnClose = makeActiveOnClose;

        // assign appropriate icon
        if (SQLexception.hasError() == false)
        {
            // An error keeps the default error icon (15); only warnings give 16, and neither gives
            // 17.
            if (SQLexception.hasWarning() == true)
            {
                iconIndex = 16;  // warning icon
            } //end if
            else    // no error and no warning
            {
                iconIndex = 17;  // notice icon
            } //end else
        } //end if

        int nSQL = SQLexception.getSQLlen();
        boolean bHaveSQL = false;

        // Each SQL statement is trimmed. sqlText is kept only if at least one is non-empty, and a
        // non-null sqlText is what adds the Show SQL button.
        if (nSQL > 0)
        {
            sqlText = new String[nSQL];
            for (int i = 0; i < nSQL; i++)
            {
                sqlText[i] = SQLexception.getSQL(i).trim();

                if (sqlText[i].length() > 0)
                {
                    bHaveSQL = true;
                } //end if

            } //end for

            if (bHaveSQL == false)
            {
                sqlText = null;
            } //end if

        } //end if

        // assign appropriate messageId
        if (SQLexception.hasError() == true)
        {
            // The id comes from the first error line if there is one, then from the first warning,
            // then from the first message text. Only error lines are written to the repository.
            inVector[0] = SQLexception.getErrorMsg();

            if (inVector[0].size() > 0)
            {
                String msg = (String)inVector[0].elementAt(0);
                messageId = findMessageId(msg);

                MessageHardened msgh =
                    new MessageHardened(null,
                        messageId,
                        DB2StringPoolFactory.getCalendar().getTime(),
                        msg,
                        iconIndex);

                MessageRepository.writeMessage(msgh);
            } //end if

        } //end if

        if (SQLexception.hasWarning() == true)
        {
            inVector[1] = SQLexception.getWarningMsg();

            // if no message ID generated above
            if ((messageId.equals("") == true) && (inVector[1].size() > 0))
            {
                String msg = (String)inVector[1].elementAt(0);
                messageId = findMessageId(msg);
                // do not write out warnings
            } //end if

        } //end if

        // assign appropriate messageId
        inVector[2] = SQLexception.getMessageText();

        // if no message ID generated above
        if ((messageId.equals("") == true) && (inVector[2] != null) && (inVector[2].size() > 0))
        {
            String msg = (String)inVector[2].elementAt(0);
            messageId = findMessageId(msg);
            // do not write out message text
        } //end if

        if (messageId.length() > 0)
        {
            text2ndLevel = NavMessages.get2ndLevelMsg(messageId);
        } //end if

        makeLayout();
        pack();

        // The text area stays empty until fillTextArea runs. When bFillTextArea is false, bMono is
        // true, so a later fillTextArea uses the constrained monospaced display.
        vRawLines = inVector;

        // make sure it is really being used and then call it
        if (this.bFillTextArea == true)
        {
            fillTextArea();
        } //end if

        showDialog();
    } //end MessageDialog (JFrame, CommonContext, int, Window, boolean, ResultProcessor, boolean)

    // alternative display for Multiple SQLExceptions
    // also allows the display of any SQL statements processed
    // before the SQLException occurred
    public MessageDialog(JFrame frame,
                         Vector SQLexceptions,
                         int flags,
                         Window makeActiveOnClose,
                         boolean makeModal,
                         ResultProcessor procCallback)
    {
        super(frame, NavStringPool.get(486), makeModal, NO_BUTTONS);
        // There are three slots per context: error lines at i*3, warnings at i*3+1 and message
        // text at i*3+2. For example, two contexts use 6 slots, and the second context's warnings
        // sit at index 4.
        Vector inVector[] = new Vector[SQLexceptions.size()*3];

        this.frame = frame;
        this.rp = procCallback;
        this.flags = flags;
        messageId = "";

        // if parent is a CommonDialog then use setParentDialog() to set
        // the parent dialog for this MessageDialog.  Don't use
        // setParentDialog() if the caller's parent is a frame
        if (makeActiveOnClose instanceof CommonDialog)
        {
            setParentDialog((CommonDialog)makeActiveOnClose);
        } //end if

        this.makeActiveOnClose = makeActiveOnClose;

        // assign appropriate icon
        boolean bHasError = false;
        boolean bHasWarning = false;
        // The loop stops at the first error, so any error gives the error icon whatever warnings
        // came before.
        for (int i = 0; i < SQLexceptions.size(); i++)
          {
          if (((Context)(SQLexceptions.elementAt(i))).hasError() == true)
            {
              bHasError = true;
              break;
            } //end if
          if (((Context)(SQLexceptions.elementAt(i))).hasWarning() == true)
            {
              bHasWarning = true;
            } //end if
          } //end for

        if (bHasError == false)
            {
            if (bHasWarning == true)
                {
                iconIndex = 16;  // warning icon
                } //end if
            else    // no error and no warning
                {
                iconIndex = 17;  // notice icon
                } //end else
            } //end if

        // This constructor sets neither text2ndLevel nor sqlText, so only the buttons chosen by
        // flags appear.
        for (int i = 0; i < SQLexceptions.size(); i++)
            {
            // assign appropriate messageId
            if (((Context)(SQLexceptions.elementAt(i))).hasError() == true)
                {
                // Every context with error lines overwrites messageId, so the last one wins.
                // Warnings and message text only fill it while it is still empty.
                inVector[i*3] = ((Context)(SQLexceptions.elementAt(i))).getErrorMsg();

                if (inVector[i*3].size() > 0)
                    {
                    String msg = (String)inVector[i*3].elementAt(0);
                    messageId = findMessageId(msg);

                    MessageHardened msgh =
                        new MessageHardened(null,
                            messageId,
                            DB2StringPoolFactory.getCalendar().getTime(),
                            msg,
                            iconIndex);

                    MessageRepository.writeMessage(msgh);
                    } //end if

                } //end if

            if (((Context)(SQLexceptions.elementAt(i))).hasWarning() == true)
                {
                inVector[i*3+1] = ((Context)(SQLexceptions.elementAt(i))).getWarningMsg();

                // if no message ID generated above
                if ((messageId.equals("") == true) && (inVector[i*3+1].size() > 0))
                    {
                    String msg = (String)inVector[i*3+1].elementAt(0);
                    messageId = findMessageId(msg);
                    // do not write out warnings
                    } //end if

                } //end if

            // assign appropriate messageId
            inVector[i*3+2] = ((Context)(SQLexceptions.elementAt(i))).getMessageText();

            // if no message ID generated above
            if ((messageId.equals("") == true) && (inVector[i*3+2] != null) && (inVector[i*3+2].size() > 0))
                {
                String msg = (String)inVector[i * 3 + 2].elementAt(0);
                messageId = findMessageId(msg);
                // do not write out message text
                } //end if

            } //end for

        makeLayout();
        pack();

        Font f = messageText.getFont();
        messageText.getFontMetrics(f);
        boolean bNeedLF = false;

        // Lines are shown slot by slot, one per line, with a blank line between non-empty groups.
        for (int i = 0; i < inVector.length; i++)
            {
            if ((inVector[i] != null) && (inVector[i].size() > 0))
                {
                if (bNeedLF == true)
                    {
                    messageText.append("\n");
                    } //end if
                int nLines = inVector[i].size();

                for (int j = 0; j < nLines; j++)
                    {
                    messageText.append((String)inVector[i].elementAt(j));
                    messageText.append("\n");

                    bNeedLF = true;
                    } //end for

                } //end if

            } //end for

        showDialog();
    } //end MessageDialog (JFrame, Vector, int, Window, boolean, ResultProcessor)

    /**
     * Returns "" when msg is 8 characters or fewer or no id is recognised; callers treat "" as
     * "keep looking". After a driver prefix, the third token is returned, or the second if only
     * two exist. Otherwise the first token is returned only if it starts with DSN, SQL, CCA or DBA
     * and is 5 to 9 characters long: "SQL1234N" (8) is accepted, a 10-character token is not.
     */
    private String findMessageId(String msg)
    {
        String msgId = "";

        if (msg.length() > 8)
        {
            // get the message case of communication error
            StringTokenizer subP = new StringTokenizer(msg, " ");

            if (subP.hasMoreTokens() == true)
            {
                String previousMsgId, nextToken;

                previousMsgId = subP.nextToken();

                // handle case of communication errors
                if (((previousMsgId.equals("[IBM][JDBC") == true) ||
                    (previousMsgId.equals("[IBM][CLI") == true)) &&
                    (subP.hasMoreTokens() == true))
                {
                    nextToken = subP.nextToken();     // driver info
                    // get the message id
                    if (subP.hasMoreTokens() == true)
                    {
                        nextToken = subP.nextToken();     // message id
                    } //end if
                    msgId = nextToken;
                } //end if
                else if (previousMsgId.startsWith("DSN") ||
                         previousMsgId.startsWith("SQL") ||
                         previousMsgId.startsWith("CCA") ||
                         previousMsgId.startsWith("DBA"))
                {
                    if ((previousMsgId.length() > 4) && (previousMsgId.length() < 10))
                    {
                        msgId = previousMsgId;
                    } //end if

                } //end if

            } //end if

        } //end if

        return msgId;
    } //end findMessageId(String)

    private MessageDialog(JFrame frame, String text, MessageDialog parentDialog)
    {
        this(frame, text, parentDialog, false);
    } //end MessageDialog(JFrame, String, MessageDialog)

    /**
     * This builds the second-level help window. The parent dialog is its callback; flags stay 0
     * and text2ndLevel and sqlText stay null, so it shows only a Close button. It uses show()
     * rather than showDialog, so no trace is added.
     */
    private MessageDialog(JFrame frame, String text, MessageDialog parentDialog, boolean makeModal)
    {
        super(frame, " ", makeModal, NO_BUTTONS);
        setAutoposition(false);
        this.frame = frame;
        this.rp = parentDialog;

        make2ndLevelLayout();
        setPosition(parentDialog);

        messageText.append(text);
        this.setSize(parentDialog.getSize());

        AppearanceManager.updateFont(this);

        show();
    } //end MessageDialog(JFrame, String, MessageDialog, boolean)

    /**
     * The window is placed below the caller if it fits, else above, else to the right, else to the
     * left, else on top of it. For example, with y=500, height 300 and a screen 1080 high, below
     * fails (1100 > 1080) and above succeeds at y=200.
     */
    private void setPosition(Component callingComponent)
    {
        Dimension dimScreen = getToolkit().getScreenSize();

        int location_x = callingComponent.getLocation().x;
        int location_y = callingComponent.getLocation().y;

        int callingWidth = callingComponent.getSize().width;
        int callingHeight = callingComponent.getSize().height;

        if (location_y + callingHeight + callingHeight <= dimScreen.height)
        {
            setBounds(location_x, location_y + callingHeight, callingWidth, callingHeight);
        } //end if
        else if (location_y - callingHeight >= 0)
        {
            setBounds(location_x, location_y - callingHeight, callingWidth, callingHeight);
        } //end else if
        else if (location_x + callingWidth + callingWidth <= dimScreen.width)
        {
            setBounds(location_x + callingWidth, location_y, callingWidth, callingHeight);
        } //end else if
        else if (location_x - callingWidth >= 0)
        {
            setBounds(location_x - callingWidth, location_y, callingWidth, callingHeight);
        } //end else if
        else    // no position satisfies all of the above criteria ... just go default loc
        {
            setBounds(location_x, location_y, callingWidth, callingHeight);
        } //end else

    } //end setPosition(Component)

    /**
     * A visible dialog is hidden and shown again, because AWT may not apply a modality change to a
     * dialog that is already showing. Making a visible dialog modal therefore blocks here until it
     * is closed.
     */
    public void setModal(boolean makeModal)
    {
        if (isModal() != makeModal)
        {
            if (isVisible() == true)
            {
                super.setVisible(false);
                super.setModal(makeModal);
                super.setVisible(true);
            } //end if
            else
            {
                super.setModal(makeModal);
            } //end else
        } //end if

    } //end setModal(boolean)

    /**
     * Gives focus to the first button. In assertion mode it also appends the current call stack to
     * the text before packing.
     */
    private void showDialog()
    {
        if (button[0] != null)
        {
            button[0].requestFocus();
        } //end if

        if (getFrame() instanceof HotKeyFrame)
        {
            ((HotKeyFrame)getFrame()).showProgressIndicator(false);
        } //end if

        try
        {
            if (CC.assert_() == true)
            {
                Vector stackStrings = new Vector(40);
                Throwable trace = new Throwable("V6 Development Call Strack:\n");

                trace.printStackTrace(new PrintWriter(new LocalOutputStreamClass(stackStrings), true));

                String devTrace = "";

// The blank lines push the development trace below the visible part of the text area. The
// JDBC_CC_ExtensionsDriver constructor turns this padding off.
if (addBlankLines)
{
  devTrace += "\n\n(Scroll for more...)\n\n\n\n\n\n\n";
}

                for (int i = 0; i < stackStrings.size(); i++)
                {
                    // Trace lines are cut at any NUL character; null lines are skipped.
                    String nextLine = MessageDialog.truncateTextAfterNull((String)stackStrings.elementAt(i));

                    if (nextLine != null)
                    {
                        devTrace += (nextLine + "\n");
                    } //end if
                } //end for

                messageText.append("\n\n" + devTrace);
            } //end if

            validate();
            pack();
        }
        catch (Exception e)
        {
            // If building the trace or packing fails, the dialog is shut down without ever being
            // shown, and the callback receives no result.
            shutdown();
            return;
        } //end try/catch

        // For a modal dialog this call blocks, so the calling constructor does not return, and any
        // statement after showDialog does not run, until the dialog is closed.
        setVisible(true);
    } //end showDialog()

    // maps an error type to an icon: 15 error, 16 warning, 17 notice
    private int getIconIndex(int errLevel)
    {
        // Any type other than NOTICE or WARNING maps to the error icon.
        int iconIndex = 15;

        switch(errLevel)
        {
            case NavSQLException.NOTICE:
                iconIndex = 17;
                break;
            case NavSQLException.WARNING:
                iconIndex = 16;
                break;
            case NavSQLException.ERROR:
                iconIndex = 15;
                break;
        } //end switch

        return iconIndex;
    } //end getIconIndex()

    private void make2ndLevelLayout()
    {
        getContentPane().add(
           BorderLayout.CENTER,
           makeFirstPanel2ndLevel(getPanel()));
    } //end make2ndLevelLayout()

    /**
     * Unlike the main layout, this has no icon or label and does not wrap lines.
     */
    private Container makeFirstPanel2ndLevel(Container container)
    {
        container.setLayout(new BorderLayout(6,6));
        ((JPanel)container).setBorder(new EmptyBorder(10, 10, 10, 10));

        messageText = new EnhancedTextArea();
        messageText.setColumns(30);
        messageText.setRows(10);

        messageText.setEditable(false);
        messageTextScroller = new JScrollPane(messageText);
        container.add(BorderLayout.CENTER, messageTextScroller);

        container.add(BorderLayout.SOUTH, makeSouthButtonPanel(getPanel()));

        messageText.setFont(AppearanceManager.getFont("default"));

        return container;
    } //end makeFirstPanel2ndLevel()

    private void makeLayout()
    {
        getContentPane().add(
           BorderLayout.CENTER,
           makeFirstPanel(getPanel()));
    } //end makeLayout()

    private Container makeFirstPanel(Container container)
    {
        container.setLayout(new BorderLayout(5, 5));
        ((JPanel)container).setBorder(new EmptyBorder(10, 10, 10, 10));

        container.add(BorderLayout.WEST, makeWestPanel(getPanel()));
        // msgPanel is kept so that Show SQL can add a second row under the message.
        container.add(BorderLayout.CENTER, makeCenterPanel(msgPanel = getPanel()));
        container.add(BorderLayout.SOUTH, makeSouthButtonPanel(getPanel()));

        return container;
    } //end makeFirstPanel()

    private Container makeCenterPanel(Container container)
    {
        container.setLayout(new GridLayout(1,1));
        ((JPanel)container).setBorder(new EmptyBorder(0,0,0,0));

        messageText = new EnhancedTextArea();
        messageText.setLineWrap(true);
        messageText.setWrapStyleWord(true);
        messageText.setColumns(30);
        messageText.setRows(10);

        messageTextScroller = new JScrollPane(messageText);

        messageText.setEditable(false);

        container.add(messageTextScroller);
        messageText.setFont(AppearanceManager.getFont("default"));
        return container;
    } //end makeCenterPanel()

    private Container makeWestPanel(Container container)
    {
        container.setLayout(new BorderLayout(5, 5));
        container.add(BorderLayout.NORTH, makeImagePanel(getPanel()));
        container.add(BorderLayout.CENTER, makeLabelPanel(getPanel()));

        return container;
    } //end makeWestPanel()

    private Container makeImagePanel(Container container)
    {
        container.setLayout(new FlowLayout(FlowLayout.CENTER));

        if (iconIndex != -1)  // -1 means no icon
        {
            Container imagePanel = new JPanel();

            JButton imageButton = new JButton(CommonImageRepository.getScaledIcon(iconIndex));
            imageButton.setBorderPainted(false);
            imagePanel.add(imageButton);

            container.add(imagePanel);
        } //end if

        return container;
    } //end makeImagePanel()

    private Container makeLabelPanel(Container container)
    {
        container.setLayout(new BorderLayout(5, 5));
        container.add(BorderLayout.NORTH, new JLabel(messageId + "  ", JLabel.CENTER));

        return container;
    } //end makeLabelPanel()

    private Container makeSouthButtonPanel(Container container)
    {
        container.setLayout(new BorderLayout(0, 0));
        ((JPanel)container).setBorder(new EmptyBorder(10, 0, 0, 0));

        container.add(BorderLayout.EAST, makeButtonsPanel(getPanel()));
        return container;
    } //end makeSouthButtonPanel()

    private Container makeButtonsPanel(Container container)
    {
        int numButtons = 0;
        // The flag bits are tested in a fixed order and the first match wins, so combined flags
        // mostly show only one set of buttons: YESNO, then CANCEL, CLOSE, RETRYCANCEL,
        // RETRYIGNORECANCEL, YESNOCANCEL, OKCANCEL, APPENDREPLACECANCEL. MSG_OK has no bits and
        // falls through to the single Close button.
        int buttonLayout = flags;

        // None of the fields read while building the layout (flags, iconIndex, messageId,
        // text2ndLevel, sqlText) may be set after makeLayout, because the buttons, icon and label
        // are fixed from their values at that moment.
        if (numButtons != 0)   // never taken, numButtons is still 0 here
        {
            okRetry = new JButton(NavStringPool.get(1));
            if (okRetry.getText().length() == 0) okRetry.setText("Close");

            button[0] = okRetry;
            numButtons = 1;
        }
        else if ((buttonLayout & MSG_YESNO) != 0)
        {
            okRetry = new JButton(NavStringPool.get(363));
            okRetry.setMnemonic(NavStringPool.getMnemonicCode(363));

            noButton = new JButton(NavStringPool.get(364));
            noButton.setMnemonic(NavStringPool.getMnemonicCode(364));

            button[0] = okRetry;
            button[1] = noButton;
            numButtons = 2;

            // MSG_CANCEL is checked inside the YESNO branch before its own branch, so YESNO|CANCEL
            // gives Yes, No and Cancel rather than Cancel alone.
            if ((buttonLayout & MSG_CANCEL) != 0)
            {
                cancel = new JButton(NavStringPool.get(69));
                button[2] = cancel;
                numButtons = 3;
            } //end if

        }
        else if ((buttonLayout & MSG_CANCEL) != 0)
        {
            cancel = new JButton(NavStringPool.get(69));
            // English labels are used when the string pool returns empty text.
            if (cancel.getText().length() == 0) cancel.setText("Cancel");

            button[0] = cancel;
            numButtons = 1;
        }
        else if ((buttonLayout & MSG_CLOSE) != 0)
        {
            cancel = new JButton(NavStringPool.get(1));
            if (cancel.getText().length() == 0) cancel.setText("Close");

            button[0] = cancel;
            numButtons = 1;
        }
        else if ((buttonLayout & MSG_RETRYCANCEL) != 0)
        {
            okRetry = new JButton(NavStringPool.get(485));
            cancel = new JButton(NavStringPool.get(69));

            button[0] = okRetry;
            button[1] = cancel;
            numButtons = 2;
        }
        else if ((buttonLayout & MSG_RETRYIGNORECANCEL) != 0)
        {
            okRetry = new JButton(NavStringPool.get(485));
            okRetry.setMnemonic(NavStringPool.getMnemonicCode(485));

            ignore = new JButton(NavStringPool.get(487));
            ignore.setMnemonic(NavStringPool.getMnemonicCode(487));

            cancel = new JButton(NavStringPool.get(69));

            button[0] = okRetry;
            button[1] = ignore;
            button[2] = cancel;
            numButtons = 3;
        }
        else if ((buttonLayout & MSG_YESNOCANCEL) != 0)
        {
            okRetry = new JButton(NavStringPool.get(363));
            okRetry.setMnemonic(NavStringPool.getMnemonicCode(363));

            noButton = new JButton(NavStringPool.get(364));
            noButton.setMnemonic(NavStringPool.getMnemonicCode(364));

            cancel = new JButton(NavStringPool.get(69));

            button[0] = okRetry;
            button[1] = noButton;
            button[2] = cancel;
            numButtons = 3;
        }
        else if ((buttonLayout & MSG_OKCANCEL) != 0)
        {
            okRetry = new JButton(NavStringPool.get(366));
            okRetry.setMnemonic(NavStringPool.getMnemonicCode(366));

            cancel = new JButton(NavStringPool.get(69));

            button[0] = okRetry;
            button[1] = cancel;
            numButtons = 2;
        }
        else if ((buttonLayout & MSG_APPENDREPLACECANCEL) != 0)
        {
            okRetry = new JButton(CmStringPool.get(34));
            okRetry.setMnemonic(CmStringPool.getMnemonic(34));

            noButton = new JButton(CmStringPool.get(35));
            noButton.setMnemonic(CmStringPool.getMnemonic(35));

            cancel = new JButton(NavStringPool.get(69));

            button[0] = okRetry;
            button[1] = noButton;
            button[2] = cancel;
            numButtons = 3;
        }
        else
        {
            okRetry = new JButton(NavStringPool.get(1));
            if (okRetry.getText().length() == 0) okRetry.setText("Close");

            button[0] = okRetry;
            numButtons = 1;
        } //end else

        // Help is added after the flag buttons.
        if ((text2ndLevel != null) &&
            (text2ndLevel.startsWith("SQL10007") == false))   // no Help button for SQL10007 messages
        {
            help = new JButton(NavStringPool.get(66));
            if (help.getText().length() == 0) help.setText("Help");

             button[numButtons++] = help;
        } //end if

        // Show SQL is added only if a slot is still free in the five-entry button array.
        if ((sqlText != null) && (numButtons < button.length))
        {
            // if SQL statements were passed include the Show SQL button
            showSQL = new JButton(CmStringPool.get(7));

            // Every button moves one slot to the right so Show SQL becomes button[0] and gets the
            // initial focus in showDialog; for example Yes, No, Help becomes Show SQL, Yes, No,
            // Help.
            for (int i = numButtons; i > 0; i--)
            {
                button[i] = button[i-1];
            } //end for

            // make sure show sql buttons is on the left-hand side
            button[0] = showSQL;
            numButtons++;
        } //end if

        // GridLayout gives every button the same width, with 10-pixel gaps.
        container.setLayout(new GridLayout(1, numButtons, 10, 0));

        // for each button, add the button to the container and add an action listener
        for (int i = 0; i < numButtons; i++)
        {
            container.add(button[i]);
            button[i].addActionListener(this);
        } //end for

        return container;
    } //end makeButtonsPanel()

    public JFrame getFrame()
    {
        return frame;
    } //end getFrame()

    public void actionPerformed(ActionEvent event)
    {
        CommonTrace tr = new NavTrace(this,"actionPerformed");
        if (event.getSource().equals(okRetry))
        {
            if (rp != null)
            {
                // The Close button from MSG_CLOSE is stored in cancel and reports CANCEL_STRING,
                // while the default Close button is stored in okRetry and reports "OK_RETRY". The
                // callback runs before the dialog is hidden and shut down.
                rp.processResult(this, OK_STRING);
            } //end if

            setVisible(false);
            shutdown();
        }
        else if (event.getSource().equals(noButton))
        {
            if (rp != null)
            {
                rp.processResult(this, NO_STRING);
            } //end if

            setVisible(false);
            shutdown();
        }
        else if (event.getSource().equals(cancel))
        {
            if (rp != null)
            {
                rp.processResult(this, CANCEL_STRING);
            } //end if

            setVisible(false);
            shutdown();
        }
        else if (event.getSource().equals(ignore))
        {
            if (rp != null)
            {
                rp.processResult(this, IGNORE_STRING);
            } //end if

            setVisible(false);
            shutdown();
        }
        else if (event.getSource().equals(help))
        {
            // The help window is modal and uses this dialog as its callback (see processResult).
            new MessageDialog(getFrame(), text2ndLevel, this, true);
        }
        else if (event.getSource().equals(showSQL))
        {
            // Disabling the button means the SQL panel is added only once.
            showSQL.setEnabled(false);
            JPanel SQLPanel = new JPanel();
            SQLPanel.setLayout(new BorderLayout());

            EnhancedTextArea SQLTextArea = new EnhancedTextArea();
            JScrollPane SQLScroller = new JScrollPane(SQLTextArea);
            // The SQL area takes the current size of the message area, so the two rows pack to
            // similar heights.
            SQLScroller.setPreferredSize(messageTextScroller.getSize());

            SQLTextArea.setEditable(false);
            SQLTextArea.setLineWrap(true);
            SQLTextArea.setWrapStyleWord(true);

            for (int i = 0; i < sqlText.length; i++)
            {
                SQLTextArea.append(sqlText[i]);
                SQLTextArea.append("\n");
            } //end for

            JLabel sqlLabel = new JLabel(CmStringPool.get(8));
            sqlLabel.setBorder(new EmptyBorder(8,0,0,0));
            SQLPanel.add(BorderLayout.CENTER, SQLScroller);
            SQLPanel.add(BorderLayout.NORTH, sqlLabel);

            if (msgPanel != null)
            {
                // The message panel becomes two rows: the message above and the SQL below.
                msgPanel.setLayout(new GridLayout(2,1));
                msgPanel.add(SQLPanel);
            } //end if

            pack();
        }
        else
        {
            super.actionPerformed(event);
        } //end else

        tr.x(event.getSource().toString());
    } //end actionPerformed(ActionEvent)


    /**
     * Closing from the window frame reports "CLOSE" to the callback. rp is then cleared so that
     * the callback gets no second result.
     */
    public void windowClosing(WindowEvent e)
    {
        NavTrace tr = new NavTrace(this,"windowClosing");
        super.windowClosing(e);

        setVisible(false);

        if (rp != null)
        {
            rp.processResult(this, "CLOSE");
        } //end if

        // makeActiveOnClose is brought to the front only if it is still showing.
        rp = null;

        if ((makeActiveOnClose != null) && (makeActiveOnClose.isShowing() == true))
        {
            makeActiveOnClose.toFront();
            makeActiveOnClose = null;
        } //end if

        tr.x();
    } //end windowClosing(WindowEvent)

    private void shutdown()
    {
        rp = null;
        // WINDOW_CLOSED is dispatched rather than WINDOW_CLOSING, so windowClosing does not run
        // and no extra "CLOSE" result follows a button result.
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSED));
    } //end shutdown()

    /**
     * Called back by the second-level help window when it closes; it re-applies this dialog's
     * current size.
     */
    public void processResult(Object parent,Object cr)
    {
        setSize(getSize().width, getSize().height);

    } //processResult(Object,Object)

    /**
     * Appends the error, warning and message-text lines from vRawLines in that order, with a blank
     * line between groups.
     */
    public void fillTextArea()
    {
        Font f = messageText.getFont();
        messageText.getFontMetrics(f);
        boolean bNeedLF = false;
        Vector inVector[] = vRawLines;

        // if message text area contents need to be constrained, change the font too
        if (bMono == true)
        {
            // Only the logical fonts Dialog, SansSerif and Serif are swapped for Monospaced,
            // keeping style and size; other families are kept. Wrapping is turned off in either
            // case.
            Font orig = AppearanceManager.getFont(messageText);
            String fontFamily = orig.getFamily();

            if (fontFamily.equals("Dialog")    ||
                fontFamily.equals("SansSerif") ||
                fontFamily.equals("Serif")
               )
            {
               Font replace = new Font("Monospaced", orig.getStyle(), orig.getSize());
               messageText.setFont(replace);
            } //end if

            messageText.setLineWrap(false);   // do not wrap
        } //end if

        for (int i = 0; i < inVector.length; i++)
        {
            if ((inVector[i] != null) && (inVector[i].size() > 0))
            {
                if (bNeedLF == true)
                {
                    messageText.append("\n");
                } //end if

                int nLines = inVector[i].size();

                for (int j = 0; j < nLines; j++)
                {
                    messageText.append((String)inVector[i].elementAt(j));
                    messageText.append("\n");

                    bNeedLF = true;
                } //end for

            } //end if

        } //end for

    } //end fillTextArea()

} //end MessageDialog
