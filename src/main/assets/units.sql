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

-- Area, base square metre
INSERT INTO unit (tbl, opid, name, factor) VALUES
(1, 2, 'mm²', 1e-6), (1, 2, 'cm²', 1e-4), (1, 2, 'dm²', 0.01), (1, 2, 'm²', 1), (1, 2, 'in²', 6.4516e-4),
(1, 2, 'ft²', 0.09290304), (1, 2, 'yd²', 0.83612736), (1, 2, 'a', 100), (1, 2, 'ha', 10000), (1, 2, 'km²', 1e6),
(1, 2, 'acre', 4046.8564224), (1, 2, 'mile²', 2589988.110336);

-- Weight, base kilogram
INSERT INTO unit (tbl, opid, name, factor) VALUES
(1, 3, 'ug', 1e-9), (1, 3, 'mg', 1e-6), (1, 3, 'g', 0.001), (1, 3, 'kg', 1), (1, 3, 'lb(pound)', 0.45359237),
(1, 3, 'oz', 0.028349523125), (1, 3, 'oz t', 0.0311034768), (1, 3, 'grain', 6.479891e-5), (1, 3, 'tonne', 1000),
(1, 3, 'ton(UK)', 1016.0469088), (1, 3, 'ton(US)', 907.18474), (1, 3, 'stone(UK)', 6.35029318),
(1, 3, 'cwt', 50.80234544), (1, 3, 'carat', 0.0002);

-- Volume, base litre
INSERT INTO unit (tbl, opid, name, factor) VALUES
(1, 4, 'ml(cc)', 0.001), (1, 4, 'cl', 0.01), (1, 4, 'dl', 0.1), (1, 4, 'L(litre)', 1), (1, 4, 'mm³', 1e-6),
(1, 4, 'cm³', 0.001), (1, 4, 'dm³', 1), (1, 4, 'm³', 1000), (1, 4, 'in³', 0.016387064), (1, 4, 'ft³', 28.316846592),
(1, 4, 'yd³', 764.554857984), (1, 4, 'gal(UK)', 4.54609), (1, 4, 'gal(US)', 3.785411784), (1, 4, 'bbl', 158.987294928),
(1, 4, 'pt(UK)', 0.56826125), (1, 4, 'pt(Us)', 0.473176473), (1, 4, 'fl oz(US)', 0.0295735295625);

-- Temp, base kelvin (°F = 250 + 25 x gas mark)
INSERT INTO unit (tbl, opid, name, factor, offset) VALUES
(2, 2, '°C', 1, 273.15), (2, 2, '°F', 5.0 / 9, 459.67 * 5 / 9), (2, 2, 'K', 1, 0), (2, 2, '°R', 5.0 / 9, 0),
(2, 2, '°Re', 1.25, 273.15), (2, 2, 'Gas mark', 125.0 / 9, 709.67 * 5 / 9);

-- Time, base second
INSERT INTO unit (tbl, opid, name, factor) VALUES
(2, 3, 'ms', 0.001), (2, 3, 'sec', 1), (2, 3, 'min', 60), (2, 3, 'hour', 3600), (2, 3, 'day', 86400),
(2, 3, 'week', 604800), (2, 3, 'month', 2629746), (2, 3, 'year', 31556952);

-- Speed, base metre per second; min/km and min/mile are inverse
INSERT INTO unit (tbl, opid, name, factor, inverse) VALUES
(2, 4, 'm/s', 1, 0), (2, 4, 'ft/s', 0.3048, 0), (2, 4, 'km/s', 1000, 0), (2, 4, 'm/min', 1.0 / 60, 0),
(2, 4, 'ft/min', 0.00508, 0), (2, 4, 'km/min', 1000.0 / 60, 0), (2, 4, 'km/h', 1 / 3.6, 0), (2, 4, 'mi/h(mph)', 0.44704, 0),
(2, 4, 'knot', 1852.0 / 3600, 0), (2, 4, 'mach', 340.29, 0), (2, 4, 'Beaufort', 0.836, 0),
(2, 4, 'min/km', 1000.0 / 60, 1), (2, 4, 'min/mile', 1609.344 / 60, 1);

-- Angle, base radian
INSERT INTO unit (tbl, opid, name, factor) VALUES
(4, 1, 'rad', 1), (4, 1, 'deg(°)', 3.141592653589793 / 180), (4, 1, 'min('')', 3.141592653589793 / 10800),
(4, 1, 'sec(")', 3.141592653589793 / 648000), (4, 1, 'grad', 3.141592653589793 / 200), (4, 1, '%', 0.00999966668666524),
(4, 1, 'circle', 2 * 3.141592653589793), (4, 1, '6400 mil', 3.141592653589793 / 3200), (4, 1, '6000 mil', 3.141592653589793 / 3000);

-- Data, base bit
INSERT INTO unit (tbl, opid, name, factor) VALUES
(4, 2, 'bit', 1), (4, 2, 'Byte', 8), (4, 2, 'kB', 8000), (4, 2, 'KiB', 8192), (4, 2, 'MiB', 8388608),
(4, 2, 'GiB', 8589934592), (4, 2, 'TiB', 8796093022208), (4, 2, 'PiB', 9007199254740992), (4, 2, 'kbit/s', 1000),
(4, 2, 'Mbit/s', 1e6), (4, 2, 'Gbit/s', 1e9), (4, 2, 'packet', 1024), (4, 2, 'block', 4096);

-- Fuel, base km per litre; l/100km is inverse; the spinner lists the six units twice
INSERT INTO unit (tbl, opid, name, factor, inverse) VALUES
(4, 3, 'km/l', 1, 0), (4, 3, 'mi/l', 1.609344, 0), (4, 3, 'km/gal(US)', 1 / 3.785411784, 0),
(4, 3, 'mi/gal(US)', 1.609344 / 3.785411784, 0), (4, 3, 'mi/gal(UK)', 1.609344 / 4.54609, 0), (4, 3, 'l/100km', 100, 1),
(4, 3, 'km/l', 1, 0), (4, 3, 'mi/l', 1.609344, 0), (4, 3, 'km/gal(US)', 1 / 3.785411784, 0),
(4, 3, 'mi/gal(US)', 1.609344 / 3.785411784, 0), (4, 3, 'mi/gal(UK)', 1.609344 / 4.54609, 0), (4, 3, 'l/100km', 100, 1);

-- Cooking, base millilitre (a US cup holds 125 g of flour)
INSERT INTO unit (tbl, opid, name, factor) VALUES
(4, 4, 'ml(cc)', 1), (4, 4, 'teaspoon', 5), (4, 4, 'desert spoon', 10), (4, 4, 'tablespoon', 15),
(4, 4, 'cup(US)', 236.5882365), (4, 4, 'cup(UK)', 284.130625), (4, 4, 'cup(metric)', 250),
(4, 4, 'gram[flour]', 236.5882365 / 125), (4, 4, 'fl oz(US)', 29.5735295625), (4, 4, 'fl oz(UK)', 28.4130625),
(4, 4, 'pt(US)', 473.176473), (4, 4, 'pt(Uk)', 568.26125);
