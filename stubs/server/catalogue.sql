-- Input of the catalogue stand-in (standin/CatalogueStandIn): the publisher's app catalogue, the
-- table app with the columns JalnotiaAppDB reads. Rows in no weight order; Vietnamese-only rows
-- have is_global 0; one row is this app itself.
CREATE TABLE app (id INTEGER PRIMARY KEY, name_vi TEXT, des_vi TEXT, name_en TEXT, des_en TEXT,
    icon TEXT, package TEXT, weight INTEGER, is_global TEXT);
INSERT INTO app VALUES (1, 'Từ điển Nhật', 'Tra từ tiếng Nhật', 'Japanese Dictionary', 'Look up Japanese words',
    'japanese_dict', 'com.jalnotia.japanesedict', 30, '1');
INSERT INTO app VALUES (2, 'Viết chữ Trung', 'Học viết chữ Hán', 'Chinese Writing', 'Learn to write Chinese characters',
    'chinese_writing', 'com.jalnotia.chinesewriting', 1, '1');
INSERT INTO app VALUES (3, 'Ngữ pháp tiếng Việt', 'Học ngữ pháp', 'Vietnamese Grammar', 'Learn grammar',
    'viet_grammar', 'com.jalnotia.vietgrammar', 5, '0');
INSERT INTO app VALUES (4, 'Dịch', 'Dịch mọi ngôn ngữ', 'Translate', 'Translate any language',
    'translate', 'com.jalnotia.translate', 20, '1');
INSERT INTO app VALUES (5, 'Viết chữ Hàn', 'Học viết chữ Hàn', 'Korean Writing', 'Learn to write Korean',
    'korean_writing', 'com.jalnotia.koreanwriting', 10, '1');
