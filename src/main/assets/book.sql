INSERT INTO books (title, desc_en, desc_id) VALUES ('Sahih al-Bukhari', 'The collection of sound hadith gathered by Imam al-Bukhari.', 'Kumpulan hadits sahih yang dihimpun oleh Imam al-Bukhari.');
INSERT INTO books (title, desc_en, desc_id) VALUES ('Sahih Muslim', 'The collection of sound hadith gathered by Imam Muslim.', 'Kumpulan hadits sahih yang dihimpun oleh Imam Muslim.');
