package com.bralevo.ngm.game.common.core.utils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.regex.Matcher;

/**
 * Generates help files from template and content files.
 * Template is html file with some tokens instead of content.
 * Content files are txt files with content that should be inserted in place of tokens.
 *
 * First args parameter should be path of base directory.
 */
public class HelpGenerator {

    /**
     * Arguments are positional: base dir, token, template name, help extension, content prefix,
     * content extension. Any argument after the first may be omitted, but to set one you must give
     * every argument before it.
     */
    public static void main(String[] args) {
        System.out.println("\nHelpGenerator is started");
        if (args.length == 0) {
            System.err.println("First parameter should be path of base directory");
        } else {
            String baseDirPath = args[0];
            System.out.println("Base dir: " + baseDirPath);

            String token;
            if (args.length > 1) {
                token = args[1];
            } else {
                token = DEFAULT_TOKEN;
                System.out.println("Token is not specified, used default value: " + token);
            }

            final String templateName;
            if (args.length > 2) {
                templateName = args[2];
            } else {
                templateName = TEMPLATE_NAME;
                System.out.println("Template name is not specified, used default value: " + templateName);
            }

            final String helpExt;
            if (args.length > 3) {
                helpExt = args[3];
            } else {
                helpExt = HELP_FILE_EXT;
                System.out.println("Help extension is not specified, used default value: " + helpExt);
            }

            final String contentPrefix;
            if (args.length > 4) {
                contentPrefix = args[4];
            } else {
                contentPrefix = HELP_CONTENT_PREFIX;
                System.out.println("Content file prefix is not specified, used default value: " + contentPrefix);
            }

            final String contentExt;
            if (args.length > 5) {
                contentExt = args[5];
            } else {
                contentExt = HELP_CONTENT_EXT;
                System.out.println("Content file extension is not specified, used default value: " + contentExt);
            }

            File baseDir = new File(baseDirPath);
            if (!baseDir.exists()) {
                System.err.println("File not found: " + baseDirPath);
            } else if (!baseDir.isDirectory()) {
                System.err.println("Specified path is not directory: " + baseDirPath);
            } else {
                // find content files:
                final String namePrefix = contentPrefix;
                final String nameExt = contentExt;
                // Only regular files named with the prefix and ending in the extension are used.
                // With the defaults, "help_template.html" starts with "help" but does not end in
                // ".txt", so the template is never taken as content.
                File[] txtFiles = baseDir.listFiles(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String name) {
                        File file = new File(dir, name);
                        return file.isFile()
                                && name.startsWith(namePrefix)
                                && name.endsWith(nameExt);
                    }
                });
                if (txtFiles == null || txtFiles.length == 0) {
                    System.out.println("Help content files are not found");
                } else {
                    // read help template
                    if (!baseDirPath.endsWith(File.separator)) {
                        baseDirPath = baseDirPath + File.separator;
                    }
                    File htmlBase = new File(baseDirPath + templateName);
                    if (htmlBase.exists() && htmlBase.isFile()) {
                        try {
                            // The file length is cast to int, so only files under 2 GB fit in the
                            // buffer. A length mismatch is only reported; processing goes on with
                            // the characters read, fewer than the bytes where the text is not ASCII.
                            int fileLength = (int) htmlBase.length();
                            char[] buffer = new char[fileLength];
                            Reader reader = new InputStreamReader(new FileInputStream(htmlBase), "UTF-8");
                            int readResult = reader.read(buffer);
                            reader.close();

                            if (readResult != fileLength) {
                                System.err.println("Template reading error: read bytes does not match file length");
                            }

                            String tmplString = new String(buffer, 0, readResult);

                            System.out.println("Generate help files:");
                            for (File txtFile : txtFiles) {

                                fileLength = (int) txtFile.length();
                                buffer = new char[fileLength];
                                reader = new InputStreamReader(new FileInputStream(txtFile), "UTF-8");
                                readResult = reader.read(buffer);
                                reader.close();

                                if (readResult != fileLength) {
                                    System.err.println("Content file reading error: read bytes does not match file length");
                                }

                                String newFileName = txtFile.getName();
                                // The check is dotIndex > 0, so a name starting with a dot keeps
                                // its whole name. For example "help_en.txt" with ".html" becomes
                                // "help_en.html".
                                int dotIndex = newFileName.lastIndexOf('.');
                                if (dotIndex > 0) {
                                    newFileName = newFileName.substring(0, dotIndex);
                                }
                                newFileName += helpExt;
                                File helpFile = new File(txtFile.getParent() + File.separator + newFileName);
                                // An existing help file is never overwritten; that content file is
                                // skipped and kept.
                                if (helpFile.exists()) {
                                    System.err.println("File already exists: " + helpFile);
                                } else {
                                    System.out.println("\t" + helpFile);
                                    // The token is used as a regular expression, so regex
                                    // metacharacters in it follow regex rules. Every match in the
                                    // template is replaced.
                                    String txt = new String(buffer, 0, readResult);

                                    // content is inserted literally, '$' and '\' are not group references
                                    String newHelp = tmplString.replaceAll(token, Matcher.quoteReplacement(txt));

                                    Writer writer = new OutputStreamWriter(new FileOutputStream(helpFile), "UTF-8");
                                    BufferedWriter bw = new BufferedWriter(writer);
                                    bw.write(newHelp);
                                    bw.close();

                                    // The content file is deleted only once its help file is written.
                                    if (!txtFile.delete()) {
                                        System.err.println("Cannot delete old content file");
                                    }
                                }
                            }

                            // The template is deleted once every content file is done. A second run
                            // on the same directory reports "Template not found".
                            if (!htmlBase.delete()) {
                                System.err.println("Cannot delete template");
                            }
                        } catch (Exception e) {
                            // Any exception stops the remaining files; help files written before it
                            // stay, and the template and the content files not yet written are kept.
                            e.printStackTrace();
                            System.err.println("Could not generate help files, an exception was caught");
                        }
                    } else {
                        System.err.println("Template not found: " + htmlBase.getAbsolutePath());
                    }
                }
            }
        }
    }

    public static final String TEMPLATE_NAME = "help_template.html";
    public static final String HELP_FILE_EXT = ".html";
    public static final String HELP_CONTENT_PREFIX = "help";
    public static final String HELP_CONTENT_EXT = ".txt";
    public static final String DEFAULT_TOKEN = "HTML_TEXT";
}
