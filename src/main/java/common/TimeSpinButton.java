/*
 * A Swing spin control that holds a time of day as a count of seconds since midnight, from 0 to
 * 86399, and shows it as "HH:MM:SS" in a text field. The field's document drops any insert that is
 * not made of digits and colons. Mouse, focus, arrow-key and digit-key handlers choose the hours,
 * minutes or seconds part by storing its bounds in currentSelectionStart and currentSelectionEnd.
 * spinUp and spinDown read those bounds to step only the chosen part. setDefaults uses spinField,
 * so the field must exist once super() returns.
 */
package common;

import java.awt.BorderLayout;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * A spin button which spins time values.
 */
public class TimeSpinButton extends SpinButton {
    /**
     * Custom TextField for the time spin button.
     */
    static class TimeTextField extends JTextField {
        private TimeSpinButton button;

        /**
         * Override default model
         */
        protected Document createDefaultModel() {
            // Every insert goes through TimeDocument, whether it is typed or set by code, so text
            // that fails the filter never reaches the field.
            return (new TimeDocument(this));
        }

        TimeTextField(TimeSpinButton button) {
            super();
            this.button = button;
        }

        /**
         * Custom document to accept valid time characters.
         */
        static class TimeDocument extends PlainDocument {
            private TimeTextField field;

            public void insertString(int offset, String string, AttributeSet attr) throws BadLocationException {
                // A null insert is ignored and nothing is added.
                if (string == null) {
                    return;
                } else {
                    char[] source = string.toCharArray();
                    for (int i = 0; i < source.length; i++) {
                        if (!Character.isDigit(source[i])) {
                            // One bad character drops the whole string, not just that character. A
                            // colon only passes inside a string longer than one character, so
                            // "01:30:30" is accepted, a lone ":" keystroke is dropped, and "a1" is
                            // dropped.
                            if (source[i] != ':' || string.length() <= 1) {
                                return;
                            }
                        }
                    }
                    super.insertString(offset, string, attr);
                }
            }

            TimeDocument(TimeTextField field) {
                super();
                this.field = field;
            }
        }
    }

    /**
     * 23*3600 + 59*60 + 59 = 86399, the last second of the day.
     */
    private final int MAX_TIME = 86399; // 23 hours, 59 minutes, and 59 seconds
    private int MIN_TIME;
    private final int MAX_SECONDS = 60;
    private final int MAX_MINUTES = 60;
    private final int MAX_HOURS = 23;
    /**
     * "HH:MM:SS" is 8 characters. This value sets the field's column width, the length
     * validSpinValue requires, and the end offset used when seconds or the whole time is selected.
     */
    private final int TIME_LENGTH = 8;
    private final String SEPARATOR = ":";
    private int DEFAULT_TIME;

    public TimeSpinButton(String time) {
        super();
        setDefaults();
        setValue(time);
    }

    /**
     * Creates the text field with the filtering document and puts the spin bar to its east.
     */
    protected void MakeLayout() {
        setLayout(new BorderLayout());
        spinField = new TimeTextField(this);

        add("Center", spinField);
        spinBar = new SpinBar();
        add("East", spinBar);
    }

    public TimeSpinButton(int hours, int minutes, int seconds) {
        super();
        setDefaults();
        setValue(getTimeValue(hours, minutes, seconds));
    }

    private void setDefaults() {
        // Sets the value to 0 before limiting the range to 0..MAX_TIME, and then the constructors
        // apply the caller's time.
        spinField.setColumns(TIME_LENGTH);
        setSpinValue(0);
        setRange(0, MAX_TIME);
    }

    public int getMinimumValue() {
        return 0;
    }

    public int getMaximumValue() {
        return MAX_TIME;
    }

    /**
     * Example: a value of 3723 splits into 1 hour, 2 minutes and 3 seconds and gives "01:02:03".
     */
    public String getStringValue() {
        int hour = getHours(getValue());
        int minute = getMinutes(getValue());
        int second = getSeconds(getValue());
        return (fixWidth(hour) + SEPARATOR + fixWidth(minute) + SEPARATOR + fixWidth(second));
    }

    public int getSeconds(int value) {
        // Example: 3723 % 3600 = 123, and 123 % 60 = 3 seconds.
        return ((value % (60 * MAX_SECONDS)) % MAX_SECONDS);
    }

    /**
     * The string parsers read fixed positions in "HH:MM:SS". A non-digit there throws
     * NumberFormatException, and a shorter string throws StringIndexOutOfBoundsException.
     */
    public int getSeconds(String time) {
        return Integer.parseInt(time.substring(6));
    }

    public int getMinutes(int value) {
        // Example: 3723 % 3600 = 123, and 123 / 60 = 2 minutes.
        return ((value % (60 * MAX_MINUTES)) / MAX_MINUTES);
    }

    public int getMinutes(String time) {
        return Integer.parseInt(time.substring(3, 5));
    }

    public int getHours(int value) {
        // Example: 3723 / 3600 = 1 hour.
        return (value / (60 * 60));
    }

    public int getHours(String time) {
        return Integer.parseInt(time.substring(0, 2));
    }

    /**
     * Pads single-digit values to two characters so each part stays at its fixed offset, for
     * example 7 becomes "07".
     */
    private static String fixWidth(int val) {
        if (val == 0) {
            return "00";
        } else if (val < 10) {
            return "0" + val;
        } else {
            return Integer.toString(val);
        }
    }

    public void setSpinValue(String value) {
        setSpinValue(getTimeValue(value));
    }

    protected void setTimeValue(int hours, int minutes, int seconds) {
        setSpinValue(getTimeValue(hours, minutes, seconds));
    }

    /**
     * getTimeValue.
     * 
     * @param hours
     *            the input hours value, in 24-hour time
     * @param minutes
     *            the input minutes value
     * @param seconds
     *            the input seconds value
     * 
     * @return a number representing the time in seconds since 00:00:00
     */
    protected int getTimeValue(int hours, int minutes, int seconds) {
        // Example: 1 hour, 30 minutes and 30 seconds give 30 + 1800 + 3600 = 5430.
        return (seconds + (minutes * 60) + (hours * 60 * 60));
    }

    /**
     * getTimeValue.
     * 
     * @param time
     *            a string representation of the time. Eg: "01:30:30"
     * 
     * @return a number representing the time in seconds since 00:00:00
     */
    protected int getTimeValue(String time) {
        return (getSeconds(time) + (getMinutes(time) * 60) + (getHours(time) * 60 * 60));
    }

    /**
     * The string must be exactly 8 characters, with digits at offsets 0, 1, 3, 4, 6 and 7 and
     * colons at 2 and 5. Its seconds total must also lie within getLower..getUpper. For example,
     * "25:00:00" gives 90000, which is above 86399, so it returns false.
     */
    protected boolean validSpinValue(String value) {
        int offset = 0;
        if (value.length() != TIME_LENGTH) {
            return false;
        }
        String numbers = "0123456789";
        if (numbers.indexOf(value.substring(offset, offset + 1)) >= 0
                && numbers.indexOf(value.substring(offset + 1, offset + 2)) >= 0
                && numbers.indexOf(value.substring(offset + 3, offset + 4)) >= 0
                && numbers.indexOf(value.substring(offset + 4, offset + 5)) >= 0
                && numbers.indexOf(value.substring(offset + 6, offset + 7)) >= 0
                && numbers.indexOf(value.substring(offset + 7, offset + 8)) >= 0) {
            if ((value.substring(offset + 2, offset + 3).equals(SEPARATOR))
                    && (value.substring(offset + 5, offset + 6).equals(SEPARATOR))) {
                int spinVal = getTimeValue(value);
                if (spinVal < getLower() || spinVal > getUpper())
                    return false;
                else
                    return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Only the whole string or one of the three two-character parts is accepted as a selection.
     * Any other range returns false.
     */
    protected boolean validateSelection(int selstart, int selend) {
        if ((selstart == 0) && (selend == TIME_LENGTH)) {
            return true;
        } else if ((selstart == 0) && (selend == 2)) {
            return true;
        } else if ((selstart == 3) && (selend == 5)) {
            return true;
        } else if ((selstart == 6) && (selend == 8)) {
            return true;
        } else
            return false;
    }

    protected void highlightSelectedField(int selstart, int selend) {
        spinField.select(selstart, selend);
    }

    /**
     * Only the selected part changes, and it wraps within its own range without carrying into the
     * next part. At 10:59:59 with seconds selected, the result is 10:59:00. Hours wrap from 23 to
     * 0. When no single part is selected, the superclass steps the value instead.
     */
    protected synchronized void spinUp() {
        int hours = getHours(getValue());
        int minutes = getMinutes(getValue());
        int seconds = getSeconds(getValue());
        if (selectedSS()) {
            setTimeValue(hours, minutes, (seconds + 1) % MAX_SECONDS);
        } else if (selectedMM()) {
            setTimeValue(hours, (minutes + 1) % MAX_MINUTES, seconds);
        } else if (selectedHH()) {
            setTimeValue(((hours + 1 > MAX_HOURS) ? 0 : hours + 1), minutes, seconds);
        } else {
            super.spinUp();
        }
    }

    protected synchronized void spinDown() {
        int hours = getHours(getValue());
        int minutes = getMinutes(getValue());
        int seconds = getSeconds(getValue());
        if (selectedSS()) {
            // Going down also wraps within the part, so seconds go from 0 to 59 with minutes
            // unchanged, and hours go from 0 to MAX_HOURS (23).
            setTimeValue(hours, minutes, ((seconds - 1 >= 0) ? seconds - 1 : MAX_SECONDS - 1));
        } else if (selectedMM()) {
            setTimeValue(hours, ((minutes - 1 >= 0) ? minutes - 1 : MAX_MINUTES - 1), seconds);
        } else if (selectedHH()) {
            setTimeValue(((hours - 1 >= 0) ? hours - 1 : MAX_HOURS), minutes, seconds);
        } else {
            super.spinDown();
        }
    }

    /**
     * Moves forward through hours, minutes, seconds and back to hours. Any other state, including
     * a whole-time selection, goes to hours.
     */
    public void selectNextField() {
        if (selectedHH()) {
            selectMM();
        } else if (selectedMM()) {
            selectSS();
        } else
            selectHH();
    }

    /**
     * Moves backward. Any state other than minutes or seconds, including hours itself, goes to
     * seconds.
     */
    public void selectPreviousField() {
        if (selectedMM()) {
            selectHH();
        } else if (selectedSS()) {
            selectMM();
        } else
            selectSS();
    }

    /**
     * Is currently selected field Seconds
     */
    public boolean selectedSS() {
        // The selection tests compare the cached bounds, not the field's live selection, so they
        // only reflect what the select methods last stored.
        if ((currentSelectionStart == 6) && (currentSelectionEnd == TIME_LENGTH)) {
            return true;
        } else
            return false;
    }

    /**
     * Is currently selected field Minutes
     */
    public boolean selectedMM() {
        if ((currentSelectionStart == 3) && (currentSelectionEnd == 5)) {
            return true;
        } else
            return false;
    }

    /**
     * Is currently selected field Hours
     */
    public boolean selectedHH() {
        if ((currentSelectionStart == 0) && (currentSelectionEnd == 2)) {
            return true;
        } else
            return false;
    }

    /**
     * Is entire time selected
     */
    public boolean selectedTime() {
        if ((currentSelectionStart == 0) && (currentSelectionEnd == TIME_LENGTH)) {
            return true;
        } else
            return false;
    }

    /**
     * Bounds of 0..0 mean no part has been chosen yet. focusGained checks for this state.
     */
    public boolean NoSelection() {
        if ((currentSelectionStart == 0) && (currentSelectionEnd == 0)) {
            return true;
        } else
            return false;
    }

    /**
     * Select Seconds
     */
    public void selectSS() {
        // Each select method sets both the visible highlight and the cached bounds. Keep the two
        // in step, or spinUp, spinDown and keyPressed will act on a different part from the one
        // shown.
        spinField.select(6, TIME_LENGTH);
        currentSelectionStart = 6;
        currentSelectionEnd = TIME_LENGTH;
    }

    /**
     * Select Minutes
     */
    public void selectMM() {
        spinField.select(3, 5);
        currentSelectionStart = 3;
        currentSelectionEnd = 5;
    }

    /**
     * Select Hours
     */
    public void selectHH() {
        spinField.select(0, 2);
        currentSelectionStart = 0;
        currentSelectionEnd = 2;
    }

    /**
     * Select whole time.
     */
    public void selectTime() {
        spinField.select(0, TIME_LENGTH);
        currentSelectionStart = 0;
        currentSelectionEnd = TIME_LENGTH;
    }

    /**
     * Typing a digit into the selected part builds a two-digit value from the current digits and
     * the new key, keeping only a result that is in range.
     */
    public void keyPressed(KeyEvent e) {
        super.keyPressed(e);
        Object source = e.getSource();
        if (source == spinField) {
            char keyChar = e.getKeyChar();
            if (Character.isDigit(keyChar)) {
                if (selectedHH()) {
                    // Example: hours "14" and key 5 first try "45", which is above 23, then "15",
                    // which is accepted, so the time becomes "15:..".
                    if (Integer.parseInt(getStringValue().substring(1, 2) + keyChar) <= 23) {
                        setValue(getStringValue().substring(1, 2) + keyChar + getStringValue().substring(2));
                    } else if (Integer.parseInt(getStringValue().substring(0, 1) + keyChar) <= 23) {
                        setValue(getStringValue().substring(0, 1) + keyChar + getStringValue().substring(2));
                    } else if (Integer.parseInt("0" + keyChar) <= 23) {
                        setValue("0" + keyChar + getStringValue().substring(2));
                    }
                    // Only the visible highlight narrows to the second digit. The cached bounds
                    // still mark hours, so the next digit also goes to the hours part.
                    spinField.select(1, 2);
                }
                if (selectedMM()) {
                    if (Integer.parseInt(getStringValue().substring(4, 5) + keyChar) <= 59) {
                        setValue(getStringValue().substring(0, 3) + getStringValue().substring(4, 5) + keyChar
                                + getStringValue().substring(5));
                    } else if (Integer.parseInt(getStringValue().substring(3, 4) + keyChar) <= 59) {
                        setValue(getStringValue().substring(0, 3) + getStringValue().substring(3, 4) + keyChar
                                + getStringValue().substring(5));
                    } else if (Integer.parseInt("0" + keyChar) <= 60) {
                        setValue(getStringValue().substring(0, 3) + "0" + keyChar + getStringValue().substring(2));
                    }
                    spinField.select(4, 5);
                }
                if (selectedSS()) {
                    // Example: seconds "07" and key 3 first try "73", which is above 59, then
                    // "03", which is accepted.
                    if (Integer.parseInt(getStringValue().substring(7, 8) + keyChar) <= 59) {
                        setValue(getStringValue().substring(0, 6) + getStringValue().substring(7, 8) + keyChar);
                    } else if (Integer.parseInt(getStringValue().substring(6, 7) + keyChar) <= 59) {
                        setValue(getStringValue().substring(0, 6) + getStringValue().substring(6, 7) + keyChar);
                    } else if (Integer.parseInt("0" + keyChar) <= 60) {
                        setValue(getStringValue().substring(0, 6) + "0" + keyChar);
                    }
                    spinField.select(7, 8);
                }
            }
            // Every key except Tab is consumed so the text field never edits its own text. Tab
            // passes through so focus can still leave the field.
            if (e.getKeyCode() != KeyEvent.VK_TAB) {
                e.consume();
            }
        }
    }

    /**
     * Maps the click position to a part. Offsets 0 to 2 select hours, 3 to 5 select minutes, and
     * anything after that selects seconds. For example, a click at offset 4 selects minutes.
     */
    public void mouseReleased(MouseEvent e) {
        if (spinField.getSelectionStart() <= 2) {
            selectHH();
        } else if ((spinField.getSelectionStart() > 2) && spinField.getSelectionStart() <= 5) {
            selectMM();
        } else
            selectSS();
    }

    public void focusGained(FocusEvent e) {
        Object source = e.getSource();
        if (source == spinField) {
            // On the first focus the seconds part is selected. After that, the last chosen part is
            // highlighted again, because focusLost clears only the visible highlight and keeps the
            // cached bounds.
            if (NoSelection()) {
                selectSS();
            }
            highlightSelectedField(currentSelectionStart, currentSelectionEnd);
        }
    }

    public void focusLost(FocusEvent e) {
        Object source = e.getSource();
        if (source == spinField) {
            spinField.select(0, 0);
        }
    }

    public void keyReleased(KeyEvent e) {
        Object source = e.getSource();
        if (source == spinField) {
            if (e.getKeyCode() == KeyEvent.VK_RIGHT) {
                // The highlight is applied again from the cached bounds before moving, because the
                // arrow key may have moved the field's own caret.
                highlightSelectedField(currentSelectionStart, currentSelectionEnd);
                selectNextField();
            }
            if (e.getKeyCode() == KeyEvent.VK_LEFT) {
                highlightSelectedField(currentSelectionStart, currentSelectionEnd);
                selectPreviousField();
            }
        }
    }
}
