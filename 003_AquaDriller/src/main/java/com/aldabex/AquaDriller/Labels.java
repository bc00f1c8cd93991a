/*
 * Collects the game's fixed display text as public static constants: menu actions, equipment
 * category headings each followed by six named variants, stat-line fragments meant to be joined
 * with numbers, dock and shop actions, per-level titles and dialogue, and the credits roll. The
 * class has no logic and no instance state, and every member is static, so code reads the fields
 * directly without creating an instance. The three level arrays are parallel, with eight entries
 * each in level order, so one index selects a level's title row and both lines of its dialogue.
 */
package com.aldabex.AquaDriller;

/**
 * Only constant holders live here, so changing a value changes the text wherever that field is
 * read, and renaming a field breaks every reference to it.
 */
public class Labels {
	public static final String AQD_BACK = "Back";
	public static final String AQD_EXIT = "Exit";
	/**
	 * Each equipment group starts with its category heading (Drill, Hull, Oxygen Tank, Cargo Bay,
	 * Engine) followed by exactly six variant names; keep the heading first when adding a variant
	 * so the grouping stays readable.
	 */
	public static final String AQD_DRILL = "Drill";
	public static final String AQD_DRILL_SUB = "Sub Drill"; 
	public static final String AQD_DRILL_POWER = "Power Drill";
	public static final String AQD_DRILL_THUNDER = "Thunder Drill"; 
	public static final String AQD_DRILL_ATOMIC = "Atomic Drill";
	public static final String AQD_DRILL_ZEUS = "Ultra Drill";
	public static final String AQD_DRILL_POSEIDON = "Poseidon Drill";
	/**
	 * Hull heading plus six hull variant names, laid out the same way as the drill group above.
	 */
	public static final String AQD_HULL = "Hull";
	public static final String AQD_HULL_SUB = "Sub Hull";
	public static final String AQD_HULL_POWER = "Power Hull";
	public static final String AQD_HULL_DEEP = "Deep Hull";
	public static final String AQD_HULL_PLATINUM = "Platinum Hull";
	public static final String AQD_HULL_MECH = "Mech Hull";
	public static final String AQD_HULL_ADAMANT = "Adamant Hull";
	/**
	 * Tank heading plus six tank variant names.
	 */
	public static final String AQD_TANK = "Oxygen Tank";
	public static final String AQD_TANK_SMALL = "Small Tank";
	public static final String AQD_TANK_MEDIUM = "Medium Tank";
	public static final String AQD_TANK_LARGE = "Large Tank";
	public static final String AQD_TANK_OPTIMUS = "Optimus Tank";
	public static final String AQD_TANK_STRATO = "Strato Tank";
	public static final String AQD_TANK_POSEIDON = "Poseidon Tank";
	/**
	 * Cargo heading plus six cargo variant names.
	 */
	public static final String AQD_CARGO_BAY = "Cargo Bay";
	public static final String AQD_CARGO_SMALL = "Small Cargo";
	public static final String AQD_CARGO_MEDIUM = "Medium Cargo";
	public static final String AQD_CARGO_LARGE = "Large Cargo";
	public static final String AQD_CARGO_GIANT = "Giant Cargo";
	public static final String AQD_CARGO_PRESSURE_VESSEL = "Pressure Vessel";
	public static final String AQD_CARGO_OLYMPOS_CISTERN = "Olympos Cistern";
	/**
	 * Engine heading plus six engine names; the names carry model numbers as plain text and
	 * nothing here parses them.
	 */
	public static final String AQD_ENGINE = "Engine";
	public static final String AQD_ENGINE_FOSSIL_200B = "Fossil 200B";
	public static final String AQD_ENGINE_ELECTRO_800 = "Electro 800";
	public static final String AQD_ENGINE_GAS_X = "GasX 40";
	public static final String AQD_ENGINE_AZIMUTH_Z = "Azimuth Z";
	public static final String AQD_ENGINE_ATOMIC_966 = "Atomic 966";
	public static final String AQD_ENGINE_TITAN_THRUSTER = "Titan Thruster";
	/**
	 * Stat fragments start with a hyphen as a bullet and end with a space so a number can be
	 * appended directly, e.g. AQD_SPEED + 40 yields "-max speed 40".
	 */
	public static final String AQD_SPEED = "-max speed ";
	public static final String AQD_DRILL_SPEED = "-max drill speed ";
	public static final String AQD_SPARE_TANK = "Spare oxygen";
	public static final String AQD_BOMB = "Bomb";
	/**
	 * Lower-case material names are suffixes for AQD_DRILLS_THROUGH, whose trailing space
	 * separates them, so "Penetrates " + AQD_ICE yields "Penetrates ice".
	 */
	public static final String AQD_MUD = "mud";
	public static final String AQD_ICE = "ice";
	public static final String AQD_SOFT_BEDROCK = "soft bedrock";
	public static final String AQD_MEDIUM_BEDROCK = "med. bedrock";
	public static final String AQD_HARD_BEDROCK = "hard bedrock";
	public static final String AQD_GAS = "gas";
	public static final String AQD_COLLECTS_MINES = "-collects mines";
	public static final String AQD_COLLECTS_GAS = "-collects gas";
	public static final String AQD_CREATES_AIR_HOLES = "-creates air holes";
	public static final String AQD_DRILLS_THROUGH = "Penetrates ";
	/**
	 * Depth and damage fragments follow the same hyphen-and-trailing-space pattern; combined with
	 * AQD_METERS, AQD_MAX_DEPTH + 300 + AQD_METERS gives "-max depth 300 m".
	 */
	public static final String AQD_MAX_DEPTH = "-max depth ";
	public static final String AQD_MAX_DMG = "-max damage ";
	public static final String AQD_RECOMMENDED_MAX_DEPTH_COLON = "Recommended max depth:";
	public static final String AQD_STORES_UP_TO = "-stores up to ";
	public static final String AQD_UNITS = "";
	/**
	 * Starts with a space so it can follow a number without extra padding.
	 */
	public static final String AQD_METERS = " m";
	public static final String AQD_STORES_MINES = "-stores mines ";
	public static final String AQD_STORES_MINES_AND_GAS = "-stores mines and gas";
	/**
	 * Each item description is one sentence split over a _1 and a _2 string, so changing the
	 * wording means keeping both halves consistent as a pair.
	 */
	public static final String AQD_ITEM_DETAILS_SPARE_TANK_1 = "Refills oxygen by 50%";
	public static final String AQD_ITEM_DETAILS_SPARE_TANK_2 = "when empty.";
	public static final String AQD_ITEM_DETAILS_BOMB_1 = "Press 5 to destroy tiles";
	public static final String AQD_ITEM_DETAILS_BOMB_2 = "around the sub.";
	/**
	 * Actions offered at the surface vessel, followed by the shop labels used to show an item's
	 * name, power and price.
	 */
	public static final String AQD_SELL_CARGO = "Sell cargo";
	public static final String AQD_REFILLO2 = "Refill oxygen";
	public static final String AQD_REPAIR = "Repair submarine";
	public static final String AQD_SHOP = "Shop";
	public static final String AQD_SUBMERGE = "Submerge";
	public static final String AQD_NAME_COLON = "Name: ";
	public static final String AQD_POWER_COLON = "Power: ";
	public static final String AQD_PRICE_COLON = "Price: ";
	/**
	 * Ends with a space so a mark number can be appended, e.g. AQD_MK + 3 gives "MK 3".
	 */
	public static final String AQD_MK = "MK ";
	public static final String AQD_BUY = "Buy";
	/**
	 * One row per level, each with exactly three strings: a title prefixed by the level number and
	 * a dot, a drill requirement line, and a short warning. The row index is one less than the
	 * number in the title, so row 0 is level 1. Adding a level means appending a row here and a
	 * matching entry to both dialogue arrays to keep all three aligned.
	 */
	public static final String[][] AQD_LEVEL = new String[][] {
			{"1.Мексиканский залив", "Разминка", "Good luck!"},
			{"2.Атлантика", "нужен Сильный бур", "Watch out for morays!"},
			{"3.Индийский Океан", "нужен Мощный бур", "Watch out for mines"},
			{"4.Северное Море", "нужен Атомный бур", "Freezing cold water"},
			{"5.Средиземное Море", "нужен Ультра бур", "Not for the faint hearted"},
			{"6.Ледовитый Океан", "нужен Ультра бур", "Bring your ice pick"},
			{"7.Персидский Залив", "нужен Мега бур", "War Zone"},
			{"8.Карибское Море", "Нужно 7 роботов", "Paradise"},
	};

	/**
	 * The professor's briefing for each level, one string per level, with each entry built from
	 * concatenated literals so long speeches stay readable in source; the array must stay the same
	 * length as AQD_LEVEL.
	 */
	public static final String[] PROFESSOR_LEVEL_TALK = {
			// LEVEL 1
			"Привет Лео! Добро пожаловать на моё судно. Здесь ты можешь " +
					"продавать добытые минералы и улучшать свою субмарину. " +
					"Не спеши сразу бурить глубоко, пока не купишь силный " +
					"корпус и больше кислорода. Следи за индикаторами и " +
					"сразу возвращайся на судно для ремонта и покупок. " +
					"А теперь в путь, на поиски минералов. Удачи!",
			// LEVEL 2
			"Лео ты молодец! " +
					"Надеюсь ты купил помощней бур! " +
					"Дно здесь тверже и простым буром его не взять. " +
					"И кстати... Используй бомбы для уничтожения камней. " +
					"В роботе я нашёл много интересных данных. " +
					"Что-то о древней легенде о несметных сокровищах на дне одного из океанов. " +
					"Нам придеться найти ещё робота, чтобы получить больше информации.",
			// LEVEL 3
			"Индийский Океан! " +
					"Хорошее место для бурения. Здесь есть залежи платины. " +
					"Надеюсь удача сопутствует нам! " +
					"Осторожно Лео, здесь обитают гигантские мурены. " +
					"Обходи их стороной.",
			// LEVEL 4
			"Будь внимателен Лео. По слухам, здесь находятся много старых морских мин. " +
					"Береги свою субмарину!",
			// LEVEL 5
			"Я теперь точно уверен, что эти роботы искали сокровища! " +
					"Нам нужно больше информации из других роботов. " +
					"Ладно Лео, если я тебе понадоблюсь, то я буду на палубе. " +
					"Солнышко сегодня хорошо греет. Хорошего дня Лео!",
			// LEVEL 6
			"Как же тут холодно! Жуткий мороз! " +
					"Так...зачем мы здесь?... " +
					"Ох, извини Лео, от холода мозги деревенеют! " +
					"Осторожнее погружайся, здесь встречаются газовые карманы! " +
					"Если пройдешь через них, не сможешь вернуться обратно. " +
					"Обходи их стороной! " +
					"За работу мой друг!",
			// LEVEL 7
			"Мы в Персидском заливе! " +
					"Лео, поищи тут для меня древние ископаемые. " +
					"Я собираю их. Возможно они когда-нибудь станут ценными. " +
					"А я тем временем продолжу изучение роботов. " +
					"Сокровище находится где-то рядом, но вот где? " +
					"Попытаюсь найти ответ.",
			// LEVEL 8
			"Наконец близится финал нашего путешествия Лео. Это место описано в легенде! " +
					"Давай надеятся, что наши поиски были не напрасны!"
	};
	/**
	 * Leo's reply for each level, in the same order and with the same length as
	 * PROFESSOR_LEVEL_TALK, so one index gives a matching exchange.
	 */
	public static final String[] LEO_LEVEL_TALK = {
			// LEVEL 1
			"Тысяча чертей! Профессор, я такую работу делал и раньше! " +
					"Я не нуждаюсь в ваших советах! " +
					"Надеюсь здесь есть полезные минералы. " +
					"Современное оборудование для бурения стоит очень дорого.",
			// LEVEL 2
			"Нет проблем! Бомбы использовать легко, только нужно закупить их побольше в магазине. " +
					"Робот на дне наверное очень крутой и дорогой! " +
					"Буду надеяться, что найду его.",
			// LEVEL 3
			"Ха... эти мурены только выглядят устрашающе, но они слишком медленные для моей юркой подлодки!",
			// LEVEL 4
			"Спасибо за предупреждение профессор... А то я что-то не вовремя замечтался о богатстве!",
			// LEVEL 5
			"Эй! Мы же партнёры! Только почему я делаю всю тяжелую работу, а вы профессор расслабляетесь на судне...",
			// LEVEL 6
			"Газ? Это не проблема для меня, старого морского волка! Ничто не сможет помешать мне искать сокровище!",
			// LEVEL 7
			"Здесь красиво! Хорошо профессор, я попытаюсь найти ваши древние ископаемые! " +
					"Вижу вам они интереснее, чем поиск сокровищ! Странно...",
			// LEVEL 8
			"Отлично! Эти слова мне нравятся. Не буду тратиь время и начинаю бурить!"
	};

	/**
	 * Lines of the credits roll in display order: empty strings act as blank spacer lines, and
	 * each heading is followed by a row of dashes that underlines it before the names.
	 */
	public static String[] CREDITS = new String[] { "CREDITS", "", "Art & Design:", "-------------",
			"Jane Doe", "", "Programming:", "-----------", "John Smith", "Alex Carter", "Sam Rivers", "Chris Vale", "",
			"Quality assurance:", "-----------", "Pat Morgan", "", "Music/SFX:", "---------", "Lee Harper" };
	
}
