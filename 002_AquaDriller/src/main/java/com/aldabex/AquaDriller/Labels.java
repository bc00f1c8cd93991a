/*
 * Holds the game's fixed text as public static String constants and string arrays on one class
 * with no methods or instances. There are menu names, submarine part families and their upgrade
 * tiers, part attribute fragments, shop field prefixes, per-level titles, two parallel per-level
 * dialogue scripts, and credits lines. The arrays are indexed by level, and AQD_LEVEL,
 * PROFESSOR_LEVEL_TALK and LEO_LEVEL_TALK all hold eight entries, so one zero-based level index
 * reaches an entry in each.
 */
package com.aldabex.AquaDriller;

public class Labels {
	public static final String AQD_BACK = "Back";
	public static final String AQD_EXIT = "Exit";
	
	/**
	 * Each part family has a family name followed by six tiers in fixed order from basic to top.
	 * The constant names do not always match their text: AQD_DRILL_ZEUS holds "Ultra Drill".
	 */
	public static final String AQD_DRILL = "Drill";
	public static final String AQD_DRILL_SUB = "Sub Drill";
	public static final String AQD_DRILL_POWER = "Power Drill";
	public static final String AQD_DRILL_THUNDER = "Thunder Drill";
	public static final String AQD_DRILL_ATOMIC = "Atomic Drill";
	public static final String AQD_DRILL_ZEUS = "Ultra Drill";
	public static final String AQD_DRILL_POSEIDON = "Poseidon Drill";
	
	public static final String AQD_HULL = "Hull";
	public static final String AQD_HULL_SUB = "Sub Hull";
	public static final String AQD_HULL_POWER = "Power Hull";
	public static final String AQD_HULL_DEEP = "Deep Hull";
	public static final String AQD_HULL_PLATINUM = "Platinum Hull";
	public static final String AQD_HULL_MECH = "Mech Hull";
	public static final String AQD_HULL_ADAMANT = "Adamant Hull";
	
	/**
	 * The tank family is named "Oxygen Tank", while its tiers use the shorter suffix "Tank".
	 */
	public static final String AQD_TANK = "Oxygen Tank";
	public static final String AQD_TANK_SMALL = "Small Tank";
	public static final String AQD_TANK_MEDIUM = "Medium Tank";
	public static final String AQD_TANK_LARGE = "Large Tank";
	public static final String AQD_TANK_OPTIMUS = "Optimus Tank";
	public static final String AQD_TANK_STRATO = "Strato Tank";
	public static final String AQD_TANK_POSEIDON = "Poseidon Tank";
	
	public static final String AQD_CARGO_BAY = "Cargo Bay";
	public static final String AQD_CARGO_SMALL = "Small Cargo";
	public static final String AQD_CARGO_MEDIUM = "Medium Cargo";
	public static final String AQD_CARGO_LARGE = "Large Cargo";
	public static final String AQD_CARGO_GIANT = "Giant Cargo";
	public static final String AQD_CARGO_PRESSURE_VESSEL = "Pressure Vessel";
	public static final String AQD_CARGO_OLYMPOS_CISTERN = "Olympos Cistern";
	
	public static final String AQD_ENGINE = "Engine";
	/**
	 * Engine tiers are model designations rather than size words, for example "Fossil 200B" and
	 * "Atomic 966".
	 */
	public static final String AQD_ENGINE_FOSSIL_200B = "Fossil 200B";
	public static final String AQD_ENGINE_ELECTRO_800 = "Electro 800";
	public static final String AQD_ENGINE_GAS_X = "GasX 40";
	public static final String AQD_ENGINE_AZIMUTH_Z = "Azimuth Z";
	public static final String AQD_ENGINE_ATOMIC_966 = "Atomic 966";
	public static final String AQD_ENGINE_TITAN_THRUSTER = "Titan Thruster";
	
	//Attribute labels
	public static final String AQD_SPEED = "-max speed ";
	/**
	 * The leading hyphen and trailing space are part of the string. Text concatenated after it
	 * therefore follows a space, so "-max drill speed " plus "3" reads "-max drill speed 3".
	 */
	public static final String AQD_DRILL_SPEED = "-max drill speed ";
	public static final String AQD_SPARE_TANK = "Spare oxygen";
	public static final String AQD_BOMB = "Bomb";
	public static final String AQD_MUD = "mud";
	public static final String AQD_ICE = "ice";
	/**
	 * The material names are lower-case and carry no spaces at either end, so any separators
	 * around them have to be added by whatever joins them.
	 */
	public static final String AQD_SOFT_BEDROCK = "soft bedrock";
	public static final String AQD_MEDIUM_BEDROCK = "med. bedrock";
	public static final String AQD_HARD_BEDROCK = "hard bedrock";
	public static final String AQD_GAS = "gas";
	public static final String AQD_COLLECTS_MINES = "-collects mines";
	public static final String AQD_COLLECTS_GAS = "-collects gas";
	public static final String AQD_CREATES_AIR_HOLES = "-creates air holes";
	/**
	 * Unlike the hyphenated attribute lines, this prefix starts with a capital and no hyphen, and
	 * it ends in a space before whatever text follows.
	 */
	public static final String AQD_DRILLS_THROUGH = "Penetrates ";
	public static final String AQD_MAX_DEPTH = "-max depth ";
	public static final String AQD_MAX_DMG = "-max damage ";
	public static final String AQD_RECOMMENDED_MAX_DEPTH_COLON = "Recommended max depth:";
	public static final String AQD_STORES_UP_TO = "-stores up to ";
	public static final String AQD_UNITS = "";
	/**
	 * The leading space separates the unit from a number it is appended to: "-max depth " + 300 +
	 * AQD_METERS gives "-max depth 300 m".
	 */
	public static final String AQD_METERS = " m";
	public static final String AQD_STORES_MINES = "-stores mines ";
	public static final String AQD_STORES_MINES_AND_GAS = "-stores mines and gas";
	/**
	 * Each item description is split across two constants, _1 and _2, which together form one
	 * sentence over two lines, for example "Refills oxygen by 50%" then "when empty.".
	 */
	public static final String AQD_ITEM_DETAILS_SPARE_TANK_1 = "Refills oxygen by 50%";
	public static final String AQD_ITEM_DETAILS_SPARE_TANK_2 = "when empty.";
	public static final String AQD_ITEM_DETAILS_BOMB_1 = "Press 5 to destroy tiles";
	public static final String AQD_ITEM_DETAILS_BOMB_2 = "around the sub.";
	
	//Menus
	public static final String AQD_SELL_CARGO = "Sell cargo";
	public static final String AQD_REFILLO2 = "Refill oxygen";
	public static final String AQD_REPAIR = "Repair submarine";
	public static final String AQD_SHOP = "Shop";
	public static final String AQD_SUBMERGE  = "Submerge";
	
	/**
	 * The shop field prefixes end with ": " so a value can be appended directly. AQD_MK ends with
	 * a space for the same reason.
	 */
	public static final String AQD_NAME_COLON = "Name: ";
	public static final String AQD_POWER_COLON = "Power: ";
	public static final String AQD_PRICE_COLON = "Price: ";
	public static final String AQD_MK = "MK ";
	
	public static final String AQD_BUY = "Buy";

	/**
	 * There are eight rows, one per level, with three strings each: a numbered title, a
	 * requirement line and a short English tagline. Row i is titled with number i+1, so
	 * AQD_LEVEL[2][0] starts with "3". Declaring it final fixes only the array reference, so
	 * individual elements can still be replaced.
	 */
	public static final String [][] AQD_LEVEL =
	{
		{
			"1 - Мексиканский залив",
			"Разминка перед походом",
			"Good luck!"
		},
		{
			"2 - Атлантический Океан",
			"нужен Сильный бур",
			"Watch out for morays!"
		},
		{
			"3 - Индийский Океан",
			"нужен Мощный бур",
			"Watch out for mines"
		},
		{
			"4 - Северное Море",
			"нужен Атомный бур",
			"Freezing cold water"
		},
		{
			"5 - Средиземное Море",
			"нужен Ультра бур",
			"Not for the faint hearted"
		},
		{
			"6 - Ледовитый Океан",
			"нужен Ультра бур",
			"Bring your ice pick"
		},
		{
			"7 - Персидский Залив",
			"нужен Мега бур",
			"War Zone"
		},
		{
			"8 - Карибское Море",
			"Необходимо 7 роботов",
			"Paradise"
		}
	};
	
	/**
	 * There is one speech per level, eight in all, in the same order as the AQD_LEVEL rows. The
	 * blank line inside the initializer does not add an element. It uses the C-style bracket
	 * placement, but the type is the same String[] as the other arrays.
	 */
	public static final String PROFESSOR_LEVEL_TALK[] = 
	{
		"Привет Лео! Добро пожаловать на моё судно. Здесь ты можешь продавать добытые минералы и улучшать свою субмарину. Не спеши сразу бурить глубоко, пока не купишь силный корпус и больше кислорода. Следи за индикаторами и сразу возвращайся на судно для ремонта и покупок. А теперь в путь, на поиски минералов. Удачи!",
		"Лео ты молодец! Надеюсь ты купил помощней бур! Дно здесь тверже и простым буром его не взять. И кстати... Используй бомбы для уничтожения камней. В роботе я нашёл много интересных данных. Что-то о древней легенде о несметных сокровищах на дне одного из океанов. Нам придеться найти ещё робота, чтобы получить больше информации.",
		
		"Индийский Океан! Хорошее место для бурения. Здесь есть залежи платины. Надеюсь удача сопутствует нам! Осторожно Лео, здесь обитают гигантские мурены. Обходи их стороной.",
		"Будь внимателен Лео. По слухам, здесь находятся много старых морских мин. Береги свою субмарину!",
		"Я теперь точно уверен, что эти роботы искали сокровища! Нам нужно больше информации из других роботов. Ладно Лео, если я тебе понадоблюсь, то я буду на палубе. Солнышко сегодня хорошо греет. Хорошего дня Лео!",
		"Как же тут холодно! Жуткий мороз! Так...зачем мы здесь?... Ох, извини Лео, от холода мозги деревенеют! Осторожнее погружайся, здесь встречаются газовые карманы! Если пройдешь через них, не сможешь вернуться обратно. Обходи их стороной! За работу мой друг!",
		"Мы в Персидском заливе! Лео, поищи тут для меня древние ископаемые. Я собираю их. Возможно они когда-нибудь станут ценными. А я тем временем продолжу изучение роботов. Сокровище находится где-то рядом, но вот где? Попытаюсь найти ответ.",
		"Наконец близится финал нашего путешествия Лео. Это место описано в легенде! Давай надеятся, что наши поиски были не напрасны!"
	};
	
	/**
	 * Leo's reply lines also number eight, in level order, so index i answers
	 * PROFESSOR_LEVEL_TALK[i].
	 */
	public static final String [] LEO_LEVEL_TALK =
	{
		"Тысяча чертей! Профессор, я такую работу делал и раньше! Я не нуждаюсь в ваших советах! Надеюсь здесь есть полезные минералы. Современное оборудование для бурения стоит очень дорого.",
		"Нет проблем! Бомбы использовать легко, только нужно закупить их побольше в магазине. Робот на дне наверное очень крутой и дорогой! Буду надеяться, что найду его.",
		"Ха... эти мурены только выглядят устрашающе, но они слишком медленные для моей юркой подлодки!",
		"Спасибо за предупреждение профессор... А то я что-то не вовремя замечтался о богатстве!",
		"Эй! Мы же партнёры! Только почему я делаю всю тяжелую работу, а вы профессор расслабляетесь на судне...",
		"Газ? Это не проблема для меня, старого морского волка! Ничто не сможет помешать мне искать сокровище!",
		"Здесь красиво! Хорошо профессор, я попытаюсь найти ваши древние ископаемые! Вижу вам они интереснее, чем поиск сокровищ! Странно...",
		"Отлично! Эти слова мне нравятся. Не буду тратиь время и начинаю бурить!"
	};
	
	/**
	 * There are twenty lines in display order. Empty strings act as spacer lines, and dash strings
	 * underline the section headings. Unlike the other arrays this field is not final, so the
	 * whole array reference can be reassigned as well as its elements.
	 */
	public static String [] CREDITS =
	{
		"CREDITS",
		"",
		"Art & Design:",
		"-------------",
		"Alex Morgan",
		"",
		"Programming:",
		"-----------",
		"Sam Rivers",
		"Chris Lane",
		"Pat Doyle",
		"Robin Hale",
		"",
		"Quality assurance:",
		"-----------",
		"Jamie Stone",
		"",
		"Music/SFX:",
		"---------",
		"Taylor Brooks"
	};
}
