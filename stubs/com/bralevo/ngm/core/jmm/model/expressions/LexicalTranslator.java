// Stand-in for the maker's jmm expression evaluator: "${...}" arithmetic over the jmm variables.
package com.bralevo.ngm.core.jmm.model.expressions;

import com.bralevo.ngm.core.jmm.model.Variables;

public class LexicalTranslator {

    private final Variables variables;

    public LexicalTranslator(Variables variables) {
        this.variables = variables;
    }

    /**
     * Evaluates numbers, variable names, + - * /, parentheses and unary minus. Each "${...}" part
     * counts as a parenthesised expression, so "${a}", "${a * 2} + 1" and a plain "12" all work.
     * The result is an Integer when it is whole, a Double otherwise; a malformed expression, an
     * unknown variable or a division by zero throws. For example, with w = 80, "${w / 2 - 5}"
     * gives 35.
     */
    public Number evaluateExpression(String expression) {
        if (expression == null) {
            throw new IllegalArgumentException("Expression is null");
        }
        double value = new Reader(unwrap(expression)).read();
        if (value == Math.rint(value) && value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE) {
            return (int) value;
        }
        return value;
    }

    private static String unwrap(String expression) {
        StringBuilder sb = new StringBuilder();
        int from = 0;
        int start;
        while ((start = expression.indexOf("${", from)) >= 0) {
            int end = expression.indexOf('}', start);
            if (end < 0) {
                throw new IllegalArgumentException("Unclosed \"${\" in expression \"" + expression + "\"");
            }
            sb.append(expression, from, start).append('(').append(expression, start + 2, end).append(')');
            from = end + 1;
        }
        return sb.append(expression.substring(from)).toString();
    }

    /**
     * Reads one expression; a new reader for each evaluation, so variables holding expressions
     * can be evaluated while another evaluation is under way.
     */
    private class Reader {

        private final String text;
        private int pos;

        Reader(String text) {
            this.text = text;
        }

        double read() {
            double value = parseSum();
            skipSpaces();
            if (pos < text.length()) {
                throw error("unexpected \"" + text.charAt(pos) + "\"");
            }
            return value;
        }

        private double parseSum() {
            double value = parseProduct();
            while (true) {
                if (take('+')) {
                    value += parseProduct();
                } else if (take('-')) {
                    value -= parseProduct();
                } else {
                    return value;
                }
            }
        }

        private double parseProduct() {
            double value = parseUnary();
            while (true) {
                if (take('*')) {
                    value *= parseUnary();
                } else if (take('/')) {
                    double divisor = parseUnary();
                    if (divisor == 0) {
                        throw new ArithmeticException("Division by zero in expression \"" + text + "\"");
                    }
                    value /= divisor;
                } else {
                    return value;
                }
            }
        }

        private double parseUnary() {
            if (take('-')) {
                return -parseUnary();
            }
            if (take('+')) {
                return parseUnary();
            }
            return parseOperand();
        }

        private double parseOperand() {
            skipSpaces();
            if (pos >= text.length()) {
                throw error("unexpected end");
            }
            char c = text.charAt(pos);
            if (c == '(') {
                pos++;
                double value = parseSum();
                if (!take(')')) {
                    throw error("missing \")\"");
                }
                return value;
            }
            int start = pos;
            if (Character.isDigit(c) || c == '.') {
                while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.')) {
                    pos++;
                }
                try {
                    return Double.parseDouble(text.substring(start, pos));
                } catch (NumberFormatException e) {
                    throw error("bad number \"" + text.substring(start, pos) + "\"");
                }
            }
            if (Character.isLetter(c) || c == '_') {
                while (pos < text.length() && (Character.isLetterOrDigit(text.charAt(pos))
                        || text.charAt(pos) == '_' || text.charAt(pos) == '.')) {
                    pos++;
                }
                return variables.getValue(text.substring(start, pos)).doubleValue();
            }
            throw error("unexpected \"" + c + "\"");
        }

        private boolean take(char c) {
            skipSpaces();
            if (pos < text.length() && text.charAt(pos) == c) {
                pos++;
                return true;
            }
            return false;
        }

        private void skipSpaces() {
            while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
                pos++;
            }
        }

        private IllegalArgumentException error(String what) {
            return new IllegalArgumentException("Cannot evaluate expression \"" + text + "\": " + what + " at " + pos);
        }
    }
}
