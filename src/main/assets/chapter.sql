INSERT INTO chapters (chapter_id, book_id, arabic_title, english_title, indonesian_title) VALUES (1, 1, 'كتاب بدء الوحي', 'Revelation', 'Permulaan Wahyu');
INSERT INTO chapters (chapter_id, book_id, arabic_title, english_title, indonesian_title) VALUES (2, 1, 'كتاب الإيمان', 'Belief', 'Iman');
INSERT INTO chapters (chapter_id, book_id, arabic_title, english_title, indonesian_title) VALUES (1, 2, 'كتاب الطهارة', 'Purification', 'Bersuci');
INSERT INTO chapters (chapter_id, book_id, arabic_title, english_title, indonesian_title) VALUES (2, 2, 'كتاب الصلاة', 'Prayer', 'Shalat');
