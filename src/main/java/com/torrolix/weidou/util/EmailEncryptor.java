package com.torrolix.weidou.util;

public class EmailEncryptor {

    /**
     * Masks an email address with three asterisks (***): if the part before the @ symbol
     * has at most three characters it is hidden entirely, otherwise its first three characters are replaced.
     *
     * @param email The original email address.
     * @return The masked email address.
     */
    public static String encryptEmail(String email) {
        // 找到 @ 符号的位置
        int atIndex = email.indexOf('@');

        // 如果没有找到 @ 符号，返回原始的 email
        if (atIndex == -1) {
            return email;
        }

        // 如果开头不满 3 个字符，全部用 *
        if (atIndex <= 3) {
            return "***" + email.substring(atIndex);
        }

        // 否则，将 @ 符号之前的内容部分替换为 ***
        return "***" + email.substring(3);
    }

}
