-- One row per unit: tbl is the fragment's table (1 f1, 2 f2, 4 f4), opid its category, rows in spinner order.
-- factor is the size of one unit in the category's base unit; base = value * factor + offset,
-- or base = factor / value for an inverse unit.
CREATE TABLE unit (tbl INTEGER, opid INTEGER, name TEXT, factor REAL, offset REAL DEFAULT 0, inverse INTEGER DEFAULT 0);

-- Length, base metre
INSERT INTO unit (tbl, opid, name, factor) VALUES
(1, 1, 'aln', 0.5938), (1, 1, 'angstrom', 1e-10), (1, 1, 'arpent', 58.5216), (1, 1, 'barleycorn', 0.0254 / 3),
(1, 1, 'caliber', 0.000254), (1, 1, 'centimeters', 0.01), (1, 1, 'Chain', 20.1168), (1, 1, 'cubit<uk>', 0.4572),
(1, 1, 'decimeter', 0.1), (1, 1, 'dekameter', 10), (1, 1, 'ell', 1.143), (1, 1, 'famm', 1.7814),
(1, 1, 'fathom', 1.8288), (1, 1, 'finger<cloth>', 0.1143), (1, 1, 'fingerbreadth', 0.01905), (1, 1, 'foot', 0.3048),
(1, 1, 'furlong', 201.168), (1, 1, 'hand', 0.1016), (1, 1, 'handbreadth', 0.0762), (1, 1, 'hectometer', 100),
(1, 1, 'inch', 0.0254), (1, 1, 'ken', 20.0 / 11), (1, 1, 'kilometer', 1000), (1, 1, 'league', 4828.032),
(1, 1, 'link', 0.201168), (1, 1, 'meter', 1), (1, 1, 'micrometer', 1e-6), (1, 1, 'mil<mil,thou>', 2.54e-5),
(1, 1, 'mile status', 1609.344), (1, 1, 'mile<IT>', 1609.344), (1, 1, 'millimeter', 0.001), (1, 1, 'nail<cloth>', 0.05715),
(1, 1, 'nanometer', 1e-9), (1, 1, 'nautical mile<Ik>', 1852), (1, 1, 'nautical mile<uk>', 1853.184), (1, 1, 'perch', 5.0292),
(1, 1, 'pica', 0.0254 / 6), (1, 1, 'point', 0.0254 / 72), (1, 1, 'reed', 2.7432), (1, 1, 'rod', 5.0292),
(1, 1, 'rope', 6.096), (1, 1, 'span<cloth>', 0.2286), (1, 1, 'twip', 0.0254 / 1440), (1, 1, 'yard', 0.9144);
